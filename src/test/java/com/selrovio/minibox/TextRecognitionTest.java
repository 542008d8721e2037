/*
 * Opens text recognition the way a user does, from MainActivity's tiles, then takes a photo and
 * crops it through Host. The tests check the recognised text in an editable field, export to the
 * clipboard and to a .txt file, and the empty-field case. They also check that the arrow folds the
 * panel and restores it. open captures the intent MainActivity starts and builds ScanActivity from
 * it, so the "index" the tile sends is checked too. export taps the export button and then picks a
 * row of its dialog.
 */
package com.selrovio.minibox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.selrovio.minibox.activity.MainActivity;
import com.selrovio.minibox.activity.ScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** Text recognition: photo, crop, the recognised text in an editable field, exported; the panel folds. */
@RunWith(AppTestRunner.class)
public class TextRecognitionTest {

    @Before
    public void setUp() {
        // Both grants are given, so neither the camera nor saving stops at an explanation dialog.
        Host.storage(true);
        Host.camera(true);
    }

    /** As a user opens it: the main screen, a tab (null: the first), then the tile with this label. */
    private static ScanActivity open(String tab, String tile) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle();
        View root = main.getWindow().getDecorView();
        // With a null tab, the tab shown at start is used.
        if (tab != null) {
            Host.click(root, tab);
        }
        Host.click(root, tile);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The tile must send index 3, the text recognition screen.
        assertEquals(3, intent.getIntExtra("index", -1));
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        Host.idle();
        return scan;
    }

    /** Taps export, then the row of the export dialog. */
    private static void export(ScanActivity scan, int row) {
        scan.findViewById(R.id.fte_btn_export).performClick();
        Host.pick(row);
    }

    @Test
    public void recognisedTextIsCopiedOrSavedAndAnEmptyFieldSaysSo() throws Exception {
        ScanActivity scan = open(null, "文字识别");
        Host.takePhoto(scan, Host.words());
        Host.crop(scan);
        EditText field = scan.findViewById(R.id.fte_content_edit);
        // Recognition is asynchronous, so the test waits until the field is filled.
        Host.waitFor(() -> field.getText().length() > 0);
        assertEquals("HELLO 123", field.getText().toString());
        assertTrue(field.isEnabled());
        assertNotNull(((ImageView) scan.findViewById(R.id.fte_scanner_pic)).getDrawable());

        // Export is done after this edit, so it must read the field as it is now, not the
        // recognised result.
        field.setText("HELLO 123 edited");
        export(scan, 0);
        ClipboardManager clipboard = scan.getSystemService(ClipboardManager.class);
        assertEquals("HELLO 123 edited", clipboard.getText().toString());
        assertEquals("文本已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        export(scan, 1);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Only .txt files are counted, and exactly one must exist after one save.
        File[] texts = new File(MainApp.doc_save_path).listFiles((dir, name) -> name.endsWith(".txt"));
        assertEquals(1, texts.length);
        assertEquals("HELLO 123 edited", new String(Files.readAllBytes(texts[0].toPath()), StandardCharsets.UTF_8));

        field.setText("");
        // Clearing the dialog record lets the null check below fail if an empty field still opens
        // a dialog.
        ShadowDialog.reset();
        scan.findViewById(R.id.fte_btn_export).performClick();
        // An empty field gives a toast instead of the export dialog.
        assertEquals("没有待选内容", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theArrowCollapsesAndRestoresThePanel() throws Exception {
        // The same tile reached through the 工具 tab must open the same screen.
        ScanActivity scan = open("工具", "文字识别");
        Host.takePhoto(scan, Host.words());
        Host.crop(scan);
        View panel = scan.findViewById(R.id.fte_edit_group);
        int height = panel.getHeight();
        // 240 dp in pixels: 240 at density 1, 480 at density 2.
        int drop = Math.round(240 * scan.getResources().getDisplayMetrics().density);

        scan.findViewById(R.id.fte_btn_state).performClick();
        // 400 ms of main-looper time lets the fold run to its end before the layout is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(drop, ((ViewGroup.MarginLayoutParams) panel.getLayoutParams()).topMargin);
        // Folded, the panel moves down by the drop and loses the same amount of height.
        assertEquals(height - drop, panel.getHeight());

        scan.findViewById(R.id.fte_btn_state).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The second press undoes both the margin and the height.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) panel.getLayoutParams()).topMargin);
        assertEquals(height, panel.getHeight());
    }
}
