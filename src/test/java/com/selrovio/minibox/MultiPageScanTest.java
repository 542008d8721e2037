/*
 * Drives the scan screen under Robolectric the way a user would: each shot enters through the
 * grid's trailing add slot, then the camera step and the crop step, and the saved PDF is read back
 * with PDFBox. The storage grant and the static permission flags are set only in setUp, so they
 * must be in place before open builds the activity. Results are checked on disk under
 * MainApp.doc_save_path by page count, media box size and the rendered grey at each page's centre.
 */
package com.selrovio.minibox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;

import com.selrovio.minibox.activity.ScanActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

/** Multi-page scan: shots added through the crop screen, one filter for all, one PDF page per shot. */
@RunWith(AppTestRunner.class)
public class MultiPageScanTest {

    @Before
    public void setUp() {
        // Each test starts with storage granted through the host helper.
        Host.storage(true);
        // What MainActivity reads from the grants at start.
        MainApp.permission_camera = true;
        MainApp.permission_file = true;
    }

    private static ScanActivity open() {
        // setup() takes the activity through create, start and resume, and Host.idle() follows so
        // posted work runs before the grid is read.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, new Intent().putExtra("index", 7)).setup().get();
        Host.idle();
        return scan;
    }

    private static View cell(ScanActivity scan, int position) {
        GridView grid = scan.findViewById(R.id.fms_data_list);
        // getChildAt counts only laid-out children, so the adapter position is shifted by the
        // first visible one; a position that is off screen gives null.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    /** The last cell is the add slot: a shot through the camera and the crop screen lands there. */
    private static void addShot(ScanActivity scan, int width, int height, int color) throws Exception {
        GridView grid = scan.findViewById(R.id.fms_data_list);
        // The add slot is expected at the last position (count - 1); the visibility check fails
        // early if a shot sits there instead.
        View slot = cell(scan, grid.getCount() - 1);
        assertEquals(View.VISIBLE, slot.findViewById(R.id.mli_add_group).getVisibility());
        slot.findViewById(R.id.mli_add_group).performClick();
        Host.takePhoto(scan, Host.solid(width, height, color));
        Host.crop(scan);
    }

    private static int greyAtCentre(BufferedImage page) {
        // Only one pixel at the page centre is sampled; the equal-channel asserts prove the filter
        // produced grey before the level is returned.
        int c = page.getRGB(page.getWidth() / 2, page.getHeight() / 2);
        assertEquals(Color.red(c), Color.green(c));
        assertEquals(Color.green(c), Color.blue(c));
        return Color.red(c);
    }

    @Test
    public void shotsAddedAndRemovedBecomeOneFilteredPdfInOrder() throws Exception {
        ScanActivity scan = open();
        addShot(scan, 120, 160, Color.RED);
        addShot(scan, 160, 120, Color.GREEN);
        addShot(scan, 100, 100, Color.BLUE);
        GridView grid = scan.findViewById(R.id.fms_data_list);
        // Three shots plus the add slot make 4 cells.
        assertEquals(4, grid.getCount());

        // Removes the second cell, the 160x120 green shot, so 3 cells are left: the red shot, the
        // blue shot and the slot, which become 2 pages.
        cell(scan, 1).findViewById(R.id.mli_btn_remove).performClick();
        Host.idle();
        assertEquals(3, grid.getCount());

        // 灰度 for all.
        scan.findViewById(R.id.fms_btn_filter).performClick();
        Host.pick(1);
        scan.findViewById(R.id.fms_btn_save).performClick();
        // Saving runs in the background, so the wait polls the latest dialog until its view holds
        // the finish text.
        Host.waitFor(() -> Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "处理完成") != null);

        File[] pdfs = new File(MainApp.doc_save_path).listFiles();
        assertEquals(1, pdfs.length);
        // The saved file must no longer be held open by the app.
        assertTrue(Host.closed(pdfs[0]));
        try (PDDocument pdf = Loader.loadPDF(pdfs[0])) {
            assertEquals(2, pdf.getNumberOfPages());
            // Each page's media box matches its shot's pixel size to within 1 point: 120x160 for
            // red, then 100 wide for the blue square.
            assertEquals(120, pdf.getPage(0).getMediaBox().getWidth(), 1);
            assertEquals(160, pdf.getPage(0).getMediaBox().getHeight(), 1);
            assertEquals(100, pdf.getPage(1).getMediaBox().getWidth(), 1);
            PDFRenderer renderer = new PDFRenderer(pdf);
            // Grey of red, then grey of blue (0.299 R and 0.114 B).
            assertEquals(76, greyAtCentre(renderer.renderImage(0)), 10);
            // Worked values: 0.299 x 255 = 76.2 gives 76 for red, and 0.114 x 255 = 29.07 gives 29
            // for blue, each allowed a tolerance of 10.
            assertEquals(29, greyAtCentre(renderer.renderImage(1)), 10);
        }
    }

    @Test
    public void savingWithNoShotSaysThereIsNone() {
        ScanActivity scan = open();
        // With only the add slot in the grid, saving stops at a toast.
        scan.findViewById(R.id.fms_btn_save).performClick();
        assertEquals("没有可供处理的图片", ShadowToast.getTextOfLatestToast());
        // Nothing may be written: the save folder is either absent, so list() is null, or empty.
        assertTrue(new File(MainApp.doc_save_path).list() == null || new File(MainApp.doc_save_path).list().length == 0);
    }
}
