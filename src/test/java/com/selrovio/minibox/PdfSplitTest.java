package com.selrovio.minibox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrovio.minibox.activity.ConvertActivity;
import com.selrovio.minibox.activity.MainActivity;
import com.selrovio.minibox.activity.ToolsActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** PDF拆分: one page or a range of pages becomes a new PDF; a range starting after its end is refused. */
@RunWith(AppTestRunner.class)
public class PdfSplitTest {

    @Before
    public void setUp() {
        Host.storage(true);
    }

    @Test
    public void rangeAndSinglePageGiveExactlyThosePages() throws Exception {
        File src = pdf("five.pdf", "P1", "P2", "P3", "P4", "P5");
        ConvertActivity convert = choose(src);
        assertEquals("总页数：5", ((TextView) convert.findViewById(R.id.fsh_doc_count)).getText().toString());
        assertEquals(Formatter.formatFileSize(convert, src.length()),
                ((TextView) convert.findViewById(R.id.fsp_item_size)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) convert.findViewById(R.id.fsp_preview_img)).getDrawable()).getBitmap());
        TextView options = convert.findViewById(R.id.fsp_item_options);

        Dialog range = pages(convert, 1, "4", "2");
        assertTrue(range.isShowing());
        EditText start = range.findViewById(R.id.ped_edit_view1);
        assertEquals("", start.getText().toString());
        assertEquals("起始页不能大于结束页", start.getHint().toString());
        start.setText("2");
        ((EditText) range.findViewById(R.id.ped_edit_view2)).setText("4");
        range.findViewById(R.id.ped_btn_submit).performClick();
        assertFalse(range.isShowing());
        assertEquals("指定范围（2-4）", options.getText().toString());
        assertEquals(Arrays.asList("P2", "P3", "P4"), texts(split(convert)));

        Dialog single = pages(convert, 0, "5", null);
        assertFalse(single.isShowing());
        assertEquals("指定页面（5）", options.getText().toString());
        assertEquals(Arrays.asList("P5"), texts(split(convert)));
    }

    @Test
    public void executeWithoutPagesIsRefused() throws Exception {
        ConvertActivity convert = choose(pdf("two.pdf", "P1", "P2"));
        convert.findViewById(R.id.fsp_btn_execute).performClick();
        assertEquals("未设置拆分参数", ShadowToast.getTextOfLatestToast());
        Host.idle();
        assertTrue(files().isEmpty());
    }

    /** Opens PDF拆分 and chooses this file. */
    private static ConvertActivity choose(File src) {
        ConvertActivity convert = open("PDF拆分");
        TextView file = convert.findViewById(R.id.fsp_item_file);
        file.performClick();
        Host.choose(convert, src.getPath());
        assertEquals(src.getName(), file.getText().toString());
        return convert;
    }

    /** 拆分方式 -> option (0 one page, 1 a range), the page numbers typed and submitted; the page dialog. */
    private static Dialog pages(ConvertActivity convert, int option, String first, String second) {
        convert.findViewById(R.id.fsp_item_options).performClick();
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getChildAt(option), option, option);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ped_edit_view1)).setText(first);
        if (second != null) {
            ((EditText) dialog.findViewById(R.id.ped_edit_view2)).setText(second);
        }
        dialog.findViewById(R.id.ped_btn_submit).performClick();
        return dialog;
    }

    /** Runs the split; the file it wrote. */
    private static File split(ConvertActivity convert) {
        Set<File> before = files();
        convert.findViewById(R.id.fsp_btn_execute).performClick();
        waitMessage("拆分成功");
        Set<File> made = files();
        made.removeAll(before);
        assertEquals(1, made.size());
        return made.iterator().next();
    }

    /** A PDF with one page per label, the label written on it. */
    private static File pdf(String name, String... labels) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (PDDocument doc = new PDDocument()) {
            for (String label : labels) {
                PDPage page = new PDPage(PDRectangle.A6);
                doc.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                    content.beginText();
                    content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 24);
                    content.newLineAtOffset(40, 200);
                    content.showText(label);
                    content.endText();
                }
            }
            doc.save(file);
        }
        return file;
    }

    /** The text of each page. */
    private static List<String> texts(File file) throws Exception {
        List<String> texts = new ArrayList<>();
        try (PDDocument doc = Loader.loadPDF(file)) {
            PDFTextStripper stripper = new PDFTextStripper();
            for (int i = 1; i <= doc.getNumberOfPages(); i++) {
                stripper.setStartPage(i);
                stripper.setEndPage(i);
                texts.add(stripper.getText(doc).trim());
            }
        }
        return texts;
    }

    private static Set<File> files() {
        File[] list = new File(MainApp.doc_save_path).listFiles();
        return new HashSet<>(list == null ? Arrays.<File>asList() : Arrays.asList(list));
    }

    /** 工具 tab -> PDF工具 tile -> ToolsActivity -> this ConvertFragment tile -> ConvertActivity, as the app starts them. */
    private static ConvertActivity open(String tile) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ama_nav_view), "工具");
        click(main.findViewById(R.id.fto_tools_list), "PDF工具");
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        click(tools.getWindow().getDecorView(), tile);
        return Robolectric.buildActivity(ConvertActivity.class, shadowOf(tools).getNextStartedActivity()).setup().get();
    }

    /** A tap on the text: the nearest clickable view holding it is clicked. */
    private static void click(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Host.idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the loading dialog to show this outcome. */
    private static void waitMessage(String message) {
        Host.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof ProgressDialog
                    && message.equals(String.valueOf(shadowOf((ProgressDialog) dialog).getMessage()));
        });
    }
}
