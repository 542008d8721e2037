/*
 * Checks the merge tile with PDFs built by the host helper, each page holding one known string.
 * The first test confirms that the file chooser is asked for several files, chooses three in a set
 * order and compares the merged file's page texts with that order. The second shows that a single
 * file is stopped before any output is written.
 */
package com.selrovio.minibox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.selrovio.minibox.activity.ConvertActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Set;

/** PDF合并: the chosen PDFs, in the selector's order, become one PDF; one file is refused. */
@RunWith(AppTestRunner.class)
public class PdfMergeTest {

    @Before
    public void setUp() {
        Host.storage(true);
    }

    @Test
    public void mergesAllPagesInChosenOrder() throws Exception {
        File b = Host.pdf("b.pdf", "B1", "B2");
        File a = Host.pdf("a.pdf", "A1");
        File c = Host.pdf("c.pdf", "C1", "C2", "C3");
        ConvertActivity convert = Host.open("PDF合并");
        TextView file = convert.findViewById(R.id.fme_item_file);
        file.performClick();
        // The chooser's request is read before it is answered; it must carry type 3 and multiple
        // set to true.
        Intent request = shadowOf(convert).peekNextStartedActivityForResult().intent;
        assertEquals(3, request.getIntExtra("type", 0));
        assertTrue(request.getBooleanExtra("multiple", false));
        // b is chosen first although a is earlier by name, so the merged order must follow the
        // order of choice.
        Host.choose(convert, b.getPath(), a.getPath(), c.getPath());
        assertEquals("b.pdf...等3个文件", file.getText().toString());
        // The page total is 2 + 1 + 3 = 6.
        assertEquals("6", ((TextView) convert.findViewById(R.id.fme_item_page)).getText().toString());

        convert.findViewById(R.id.fme_btn_extract).performClick();
        Host.waitMessage("合并成功");
        // Exactly one new file exists after the merge.
        Set<File> made = Host.files();
        assertEquals(1, made.size());
        assertEquals(Arrays.asList("B1", "B2", "A1", "C1", "C2", "C3"), Host.texts(made.iterator().next()));
    }

    @Test
    public void oneFileIsRefused() throws Exception {
        File a = Host.pdf("a.pdf", "A1");
        ConvertActivity convert = Host.open("PDF合并");
        TextView file = convert.findViewById(R.id.fme_item_file);
        file.performClick();
        Host.choose(convert, a.getPath());
        assertEquals("a.pdf", file.getText().toString());
        assertEquals("1", ((TextView) convert.findViewById(R.id.fme_item_page)).getText().toString());

        convert.findViewById(R.id.fme_btn_extract).performClick();
        assertEquals("至少需要2个PDF文件", ShadowToast.getTextOfLatestToast());
        // Host.idle() lets any queued work run first, so the empty check cannot pass just because
        // it came too early.
        Host.idle();
        assertTrue(Host.files().isEmpty());
    }
}
