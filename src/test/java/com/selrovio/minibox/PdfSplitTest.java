/*
 * Covers the split tile. choose opens it and picks one source PDF, pages picks the split way and
 * submits the page dialog, and split runs the action and returns the written file. Page texts from
 * the host helper let each output be compared page by page. One test checks that a reversed range
 * is refused inside the dialog and that a valid range or a single page gives exactly those pages.
 * The other checks that running with no split setting is refused.
 */
package com.selrovio.minibox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.format.Formatter;
import android.widget.EditText;
import android.widget.TextView;

import com.selrovio.minibox.activity.ConvertActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** PDF拆分: one page or a range of pages becomes a new PDF; a range starting after its end is refused. */
@RunWith(AppTestRunner.class)
public class PdfSplitTest {

    @Before
    public void setUp() {
        Host.storage(true);
    }

    @Test
    public void rangeAndSinglePageGiveExactlyThosePages() throws Exception {
        File src = Host.pdf("five.pdf", "P1", "P2", "P3", "P4", "P5");
        ConvertActivity convert = choose(src);
        // The count, size and preview are filled as soon as the file is chosen.
        assertEquals("总页数：5", ((TextView) convert.findViewById(R.id.fsh_doc_count)).getText().toString());
        assertEquals(Formatter.formatFileSize(convert, src.length()),
                ((TextView) convert.findViewById(R.id.fsp_item_size)).getText().toString());
        assertNotNull(Host.shown(convert, R.id.fsp_preview_img));
        TextView options = convert.findViewById(R.id.fsp_item_options);

        // A start of 4 after an end of 2 is refused: the dialog stays open, the start field is
        // cleared and the rule shows as its hint.
        Dialog range = pages(convert, 1, "4", "2");
        assertTrue(range.isShowing());
        EditText start = range.findViewById(R.id.ped_edit_view1);
        assertEquals("", start.getText().toString());
        assertEquals("起始页不能大于结束页", start.getHint().toString());
        // Correcting both fields in the same dialog and submitting again closes it and puts the
        // range into the option label.
        start.setText("2");
        ((EditText) range.findViewById(R.id.ped_edit_view2)).setText("4");
        range.findViewById(R.id.ped_btn_submit).performClick();
        assertFalse(range.isShowing());
        assertEquals("指定范围（2-4）", options.getText().toString());
        assertEquals(Arrays.asList("P2", "P3", "P4"), Host.texts(split(convert)));

        // The single-page option needs only the first field, so no second value is typed.
        Dialog single = pages(convert, 0, "5", null);
        assertFalse(single.isShowing());
        assertEquals("指定页面（5）", options.getText().toString());
        // The second split holds only page 5's text.
        assertEquals(Arrays.asList("P5"), Host.texts(split(convert)));
    }

    @Test
    public void executeWithoutPagesIsRefused() throws Exception {
        ConvertActivity convert = choose(Host.pdf("two.pdf", "P1", "P2"));
        // With a file chosen but no split option set, execution stops at a toast and writes
        // nothing.
        convert.findViewById(R.id.fsp_btn_execute).performClick();
        assertEquals("未设置拆分参数", ShadowToast.getTextOfLatestToast());
        Host.idle();
        assertTrue(Host.files().isEmpty());
    }

    /** Opens PDF拆分 and chooses this file. */
    private static ConvertActivity choose(File src) {
        ConvertActivity convert = Host.open("PDF拆分");
        TextView file = convert.findViewById(R.id.fsp_item_file);
        file.performClick();
        Host.choose(convert, src.getPath());
        assertEquals(src.getName(), file.getText().toString());
        return convert;
    }

    /** 拆分方式 -> option (0 one page, 1 a range), the page numbers typed and submitted; the page dialog. */
    private static Dialog pages(ConvertActivity convert, int option, String first, String second) {
        convert.findViewById(R.id.fsp_item_options).performClick();
        Host.pick(option);
        // The page dialog is the newest dialog after the option is picked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ped_edit_view1)).setText(first);
        // Null leaves the second field untouched, as the single-page case needs.
        if (second != null) {
            ((EditText) dialog.findViewById(R.id.ped_edit_view2)).setText(second);
        }
        dialog.findViewById(R.id.ped_btn_submit).performClick();
        return dialog;
    }

    /** Runs the split; the file it wrote. */
    private static File split(ConvertActivity convert) {
        // Clicks execute and returns the output the helper finds after "拆分成功".
        return Host.written(convert.findViewById(R.id.fsp_btn_execute), "拆分成功");
    }
}
