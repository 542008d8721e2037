/*
 * Follows the document scan from photo to saved file. open reaches ScanActivity through the main
 * screen's document tile. photo draws a slanted white page holding a red block on a dark desk, and
 * cropToPage drags the crop corners onto PAGE and submits them. The main test checks the
 * perspective-corrected page, each filter in turn, and the JPEG and PDF outputs. Other tests call
 * ColorScanFilter directly, cancel the camera or the crop, and save without storage access. setUp
 * grants storage and camera through Host before each test; the last test turns storage off again.
 */
package com.selrovio.minibox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.selrovio.minibox.activity.CropActivity;
import com.selrovio.minibox.activity.MainActivity;
import com.selrovio.minibox.activity.ScanActivity;
import com.selrovio.minibox.utils.ColorScanFilter;
import com.selrovio.minibox.widget.PolygonView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.IntPredicate;

/** Document scan: photo, four-corner crop with perspective correction, five filters, JPEG or PDF. */
@RunWith(AppTestRunner.class)
public class DocumentScanTest {
    // A white page photographed at a slant on a dark desk: its corners TL, TR, BL, BR in photo pixels.
    private static final float[] PAGE = {40, 30, 170, 40, 20, 230, 185, 220};

    @Before
    public void setUp() {
        Host.storage(true);
        Host.camera(true);
    }

    /** As a user opens it: the 扫描 tab's document tile (MainActivity reads the grants at start). */
    private static ScanActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle();
        main.findViewById(R.id.fsc_scan_doc).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The document tile must hand ScanActivity index 0.
        assertEquals(0, intent.getIntExtra("index", -1));
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        Host.idle();
        return scan;
    }

    private static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(200, 260, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(50, 50, 50));
        Path page = new Path();
        page.moveTo(PAGE[0], PAGE[1]);
        page.lineTo(PAGE[2], PAGE[3]);
        // The outline is drawn TL, TR, BR, BL (PAGE pairs 0, 1, 3, 2) so it goes round the page;
        // PAGE's own TL, TR, BL, BR order would cross itself.
        page.lineTo(PAGE[6], PAGE[7]);
        page.lineTo(PAGE[4], PAGE[5]);
        page.close();
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawPath(page, paint);
        paint.setColor(Color.rgb(200, 60, 40));
        // The red block lies inside the page, so it survives the crop and ends up near the centre
        // of the corrected page.
        canvas.drawRect(70, 100, 140, 160, paint);
        return photo;
    }

    /** The crop screen with its corners dragged onto the page (view pixels), submitted. */
    private static void cropToPage(ScanActivity scan) {
        CropActivity crop = Host.started(scan, CropActivity.class);
        ImageView image = crop.findViewById(R.id.acr_per_img);
        // Photo pixels are scaled by the view's width over the photo's 200 px width to give view
        // pixels.
        float scale = image.getWidth() / 200f;
        Map<Integer, PointF> corners = new HashMap<>();
        for (int i = 0; i < 4; i++) {
            corners.put(i, new PointF(PAGE[2 * i] * scale, PAGE[2 * i + 1] * scale));
        }
        ((PolygonView) crop.findViewById(R.id.acr_crop_view)).setPoints(corners);
        crop.findViewById(R.id.acr_btn_submit).performClick();
        Host.handBack(scan, crop);
    }

    private static Bitmap shown(ScanActivity scan) {
        return Host.shown(scan, R.id.fdo_doc_img);
    }

    private static View text(Dialog dialog, String text) {
        return Host.find(dialog.getWindow().getDecorView(), text);
    }

    /** Taps a row of the list dialog the button opened. */
    private static void choose(ScanActivity scan, int button, String row) {
        scan.findViewById(button).performClick();
        ListView list = Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            // A row is matched by comparing its list item with the string for equality; a missing
            // row fails with that string as the message.
            if (row.equals(list.getItemAtPosition(i))) {
                Host.pick(i);
                return;
            }
        }
        throw new AssertionError(row);
    }

    /** Every third pixel of every third row passes. */
    private static boolean all(Bitmap b, IntPredicate pixel) {
        for (int y = 0; y < b.getHeight(); y += 3) {
            for (int x = 0; x < b.getWidth(); x += 3) {
                if (!pixel.test(b.getPixel(x, y))) return false;
            }
        }
        return true;
    }

    @Test
    public void cropCorrectsThePageFiltersItAndSavesJpegAndPdf() throws Exception {
        ScanActivity scan = open();
        Host.takePhoto(scan, photo());
        cropToPage(scan);

        // Upright page: as wide as its longer horizontal side, as tall as its longer vertical one; the
        // desk is gone from every corner, the red block sits in the middle.
        Bitmap page = shown(scan);
        // The top side runs from (40,30) to (170,40), about 130 px, and the bottom side is about
        // 165 px. The left side runs from (40,30) to (20,230), about 201 px, and the right side is
        // about 181 px. The longer of each pair gives 165 x 201.
        assertEquals(165, page.getWidth(), 2);
        assertEquals(201, page.getHeight(), 2);
        for (int[] p : new int[][]{{4, 4}, {page.getWidth() - 5, 4}, {4, page.getHeight() - 5},
                {page.getWidth() - 5, page.getHeight() - 5}}) {
            // A red channel above 200 means white page; the desk, at 50, would fail.
            assertTrue(Color.red(page.getPixel(p[0], p[1])) > 200);
        }
        int middle = page.getPixel(page.getWidth() / 2, page.getHeight() / 2);
        assertTrue(Color.red(middle) > 150 && Color.green(middle) < 110);

        // Every filter starts again from the cropped photo and shows a new image of its size.
        String[] filters = {"灰度", "黑白扫描", "阴影消除", "魔术滤镜", "原图"};
        Bitmap last = page;
        for (String filter : filters) {
            choose(scan, R.id.fdo_btn_filter, filter);
            final Bitmap before = last;
            // The wait compares bitmap references, so it ends only when a new image is shown and
            // never reads the previous one.
            Host.waitFor(() -> shown(scan) != before);
            last = shown(scan);
            assertEquals(page.getWidth(), last.getWidth());
            assertEquals(page.getHeight(), last.getHeight());
            if (!filter.equals("原图")) assertFalse(filter, last.sameAs(page));
            // "灰度" must give equal channels at each sample, and "黑白扫描" only pure black or white.
            if (filter.equals("灰度")) assertTrue(all(last, c -> Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c)));
            if (filter.equals("黑白扫描")) assertTrue(all(last, c -> c == Color.BLACK || c == Color.WHITE));
            // "魔术滤镜" must lower the green of the centre pixel compared with the unfiltered page.
            if (filter.equals("魔术滤镜")) assertTrue(Color.green(last.getPixel(page.getWidth() / 2, page.getHeight() / 2)) < Color.green(middle));
        }
        // The last filter, "原图", must give back exactly the cropped page.
        assertTrue(last.sameAs(page));

        File images = new File(MainApp.image_save_path);
        choose(scan, R.id.fdo_btn_save, "保存扫描图像");
        Host.waitFor(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        File[] jpegs = images.listFiles();
        // The image folder must hold only this JPEG, named doc_img_ followed by digits.
        assertEquals(1, jpegs.length);
        assertTrue(jpegs[0].getName().matches("doc_img_\\d+\\.jpg"));
        Bitmap saved = BitmapFactory.decodeFile(jpegs[0].getPath());
        assertEquals(page.getWidth(), saved.getWidth());
        assertEquals(page.getHeight(), saved.getHeight());

        choose(scan, R.id.fdo_btn_save, "保存为PDF");
        Host.waitFor(() -> text(ShadowDialog.getLatestDialog(), "保存成功") != null);
        File[] pdfs = new File(MainApp.doc_save_path).listFiles();
        assertEquals(1, pdfs.length);
        assertTrue(pdfs[0].getName().endsWith(".pdf"));
        try (PDDocument pdf = Loader.loadPDF(pdfs[0])) {
            assertEquals(1, pdf.getNumberOfPages());
            // The PDF's one page must have a media box equal to the page's pixel size, within half
            // a unit.
            assertEquals(page.getWidth(), pdf.getPage(0).getMediaBox().getWidth(), 0.5);
            assertEquals(page.getHeight(), pdf.getPage(0).getMediaBox().getHeight(), 0.5);
        }
        assertTrue(Host.closed(pdfs[0]));
    }

    /** Each channel within 12 of the colour's. */
    private static boolean near(int pixel, int color) {
        // Unlike area in CertificateTest, the bound here is inclusive: each channel may differ by
        // up to 12.
        return Math.abs(Color.red(pixel) - Color.red(color)) <= 12 && Math.abs(Color.green(pixel) - Color.green(color)) <= 12
                && Math.abs(Color.blue(pixel) - Color.blue(color)) <= 12;
    }

    @Test
    public void colorScanKeepsTheInkOverAWhiteOrItsOwnBackground() {
        int paper = Color.rgb(250, 240, 200), ink = Color.rgb(20, 30, 120);
        Bitmap photo = Host.solid(120, 80, paper);
        Paint paint = new Paint();
        paint.setColor(ink);
        new Canvas(photo).drawRect(30, 34, 90, 40, paint);
        Bitmap[] scans = new Bitmap[2];
        // The two calls differ only in the boolean. Results arrive through callbacks into the
        // array, and waitFor blocks until both are set.
        ColorScanFilter.getColorScanImage(photo, false, b -> scans[0] = b);
        ColorScanFilter.getColorScanImage(photo, true, b -> scans[1] = b);
        Host.waitFor(() -> scans[0] != null && scans[1] != null);

        // With false, the background at (10,10) becomes pure white; with true, it stays near the
        // paper colour.
        assertEquals(Color.WHITE, scans[0].getPixel(10, 10));
        assertTrue(near(scans[1].getPixel(10, 10), paper));
        for (Bitmap scan : scans) {
            // Point (60,37) lies inside the ink bar drawn at 30 to 90 by 34 to 40, and both scans
            // must keep its colour.
            assertTrue(near(scan.getPixel(60, 37), ink));
        }
    }

    @Test
    public void cancellingTheCameraOrTheCropLeavesTheScreen() throws Exception {
        ScanActivity scan = open();
        // Cancelling the camera must finish ScanActivity.
        Host.cancelCamera(scan);
        assertTrue(scan.isFinishing());

        ScanActivity again = open();
        Host.takePhoto(again, photo());
        CropActivity crop = Host.started(again, CropActivity.class);
        crop.findViewById(R.id.acr_btn_cancel).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Cancelling the crop asks for confirmation first; once it is confirmed and the result
        // handed back, both screens finish and no page is shown.
        text(ask, "确定").performClick();
        assertTrue(crop.isFinishing());
        Host.handBack(again, crop);
        assertTrue(again.isFinishing());
        assertNull(shown(again));
    }

    @Test
    public void savingWithoutStorageAccessAsksForIt() throws Exception {
        // Storage is turned off before open, since MainActivity reads the grants when it starts.
        Host.storage(false);
        ScanActivity scan = open();
        Host.takePhoto(scan, photo());
        Host.crop(scan);
        scan.findViewById(R.id.fdo_btn_save).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(text(ask, "存储权限申请"));
        // The dialog must be the storage request, not the save-options list.
        assertNull(text(ask, "保存为PDF"));
    }
}
