/*
 * Drives the certificate screens end to end and checks the A4 page they produce. openTemplate goes
 * from the main screen's card tile through the template list to a CertificateActivity. Each test
 * feeds Host a solid-colour photo, crops it, and reads back the page bitmap the screen shows. area
 * finds the bounding box of one colour, and marks counts non-white samples outside a box in each
 * quarter of the page, so together they check where a photo sits and whether a watermark covers
 * the page. save finds the one file a save click adds. A final test calls BitmapCombiner directly.
 */
package com.selrovio.minibox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import com.selrovio.minibox.activity.CertificateActivity;
import com.selrovio.minibox.activity.MainActivity;
import com.selrovio.minibox.activity.ScanActivity;
import com.selrovio.minibox.utils.BitmapCombiner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** ID card and other certificates: camera, crop, the A4 page, watermark and save. */
@RunWith(AppTestRunner.class)
public class CertificateTest {

    @Before
    public void setUp() {
        Host.storage(true);
        Host.camera(true);
    }

    /** 扫描's certificate entry, then the template tile with this label: the CertificateActivity it opens. */
    private static CertificateActivity openTemplate(String label) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle();
        main.findViewById(R.id.fsc_scan_card).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        // The card tile must hand ScanActivity index 2; the document tile in DocumentScanTest
        // hands it 0.
        assertEquals(2, scan.getIntExtra("index", -1));
        ScanActivity templates = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
        Host.idle();
        Host.click(templates.getWindow().getDecorView(), label);
        Intent next = shadowOf(templates).getNextStartedActivity();
        // The chosen template must open CertificateActivity; if nothing was started, next is null
        // and this line throws.
        assertEquals(CertificateActivity.class.getName(), next.getComponent().getClassName());
        CertificateActivity screen = Robolectric.buildActivity(CertificateActivity.class, next).setup().get();
        Host.idle();
        return screen;
    }

    /** Bounds of the pixels near this colour (each channel within 40). */
    private static Rect area(Bitmap page, int color) {
        // All pixels are read in one getPixels call into a row-major array, so index i stands for
        // x = i % w and y = i / w.
        int w = page.getWidth(), h = page.getHeight();
        int[] px = new int[w * h];
        page.getPixels(px, 0, w, 0, 0, w, h);
        // The box starts inverted, with left and top past the page and right and bottom at -1, so
        // the matching pixels set its edges.
        Rect box = new Rect(w, h, -1, -1);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            // The test is strict: each channel must differ by less than 40 from the target colour.
            if (Math.abs(Color.red(c) - Color.red(color)) < 40 && Math.abs(Color.green(c) - Color.green(color)) < 40
                    && Math.abs(Color.blue(c) - Color.blue(color)) < 40) {
                box.union(i % w, i / w);
            }
        }
        // Incrementing right and bottom makes them exclusive, like Rect's own edges, so width() is
        // a count of pixels: matches in columns 10 to 19 give left 10, right 20 and width 10.
        box.right++;
        box.bottom++;
        return box;
    }

    /** Pixels of the page that are neither white nor in the box, in each quarter of the page. */
    private static int[] marks(Bitmap page, Rect skip) {
        int[] count = new int[4];
        // Only every fourth pixel in each direction is sampled, so the counts are samples, not
        // pixels; any colour other than exact white counts.
        for (int y = 0; y < page.getHeight(); y += 4) {
            for (int x = 0; x < page.getWidth(); x += 4) {
                if (!skip.contains(x, y) && page.getPixel(x, y) != Color.WHITE) {
                    // The quarter index is the row half times 2 plus the column half: 0 top-left,
                    // 1 top-right, 2 bottom-left, 3 bottom-right. On a 2480 x 3508 page, x 1300
                    // and y 500 give 0 * 2 + 1 = quarter 1.
                    count[(y * 2 / page.getHeight()) * 2 + x * 2 / page.getWidth()]++;
                }
            }
        }
        return count;
    }

    /** Submits the watermark dialog with this text; returns the dialog. */
    private static Dialog watermark(View button, String text) {
        button.performClick();
        return Host.edit(text);
    }

    /** Clicks the save button; returns the one file it added under image_save_path. */
    private static File save(View button) throws Exception {
        File folder = new File(MainApp.image_save_path);
        // A folder that does not exist yet counts as holding no files before the click.
        int before = folder.exists() ? folder.list().length : 0;
        button.performClick();
        Host.idle();
        File[] files = folder.listFiles();
        // Exactly one new file is required; an overwrite or a second file fails here.
        assertEquals(before + 1, files.length);
        File newest = files[0];
        for (File file : files) {
            // Because the comparison is >=, a tie in lastModified goes to the later file in the
            // listing.
            if (file.lastModified() >= newest.lastModified()) {
                newest = file;
            }
        }
        assertTrue(Host.closed(newest));
        return newest;
    }

    @Test
    public void idCardBothSidesCentredOnA4ThenWatermarkAndSave() throws Exception {
        CertificateActivity screen = openTemplate("身份证");
        int red = 0xFFD02020, blue = 0xFF2040C0;

        screen.findViewById(R.id.fid_front_scan).performClick();
        Host.takePhoto(screen, Host.solid(428, 270, red));
        Host.crop(screen);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fid_front_complete).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.fid_back_complete).getVisibility());
        // With only the front captured, saving must fail with a toast and write nothing.
        screen.findViewById(R.id.fid_btn_save).performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.fid_back_scan).performClick();
        Host.takePhoto(screen, Host.solid(428, 270, blue));
        Host.crop(screen);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fid_back_complete).getVisibility());
        // Once both sides are in, the scan buttons give way to the bottom bar.
        assertEquals(View.GONE, screen.findViewById(R.id.fid_scan_group).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fid_bottom_group).getVisibility());

        // Both cards at 85.6 x 54 mm (1011 x 638 px), 200 px apart, the pair centred on the page.
        Bitmap page = Host.shown(screen, R.id.fid_per_img);
        assertEquals(2480, page.getWidth());
        assertEquals(3508, page.getHeight());
        Rect front = area(page, red), back = area(page, blue);
        assertEquals(1011, front.width(), 2);
        assertEquals(638, front.height(), 2);
        // A left edge plus a right edge of 2480 means the card is centred: (2480 - 1011) / 2 gives
        // left 734 and right 1745, a sum of 2479, which is within 2.
        assertEquals(2480, front.left + front.right, 2);
        assertEquals(2480, back.left + back.right, 2);
        assertEquals(200, back.top - front.bottom, 2);
        // The pair is 638 + 200 + 638 = 1476 px high, so (3508 - 1476) / 2 puts the front's top at
        // 1016 and the back's bottom at 2492, which sum to 3508.
        assertEquals(3508, front.top + back.bottom, 2);
        // The box is padded by 10 px so that anti-aliased card edges are not counted as marks.
        Rect cards = new Rect(front.left - 10, front.top - 10, back.right + 10, back.bottom + 10);
        // Before any watermark, the top-left quarter outside the cards must be pure white.
        assertEquals(0, marks(page, cards)[0]);

        // An empty watermark is refused with its hint; a text is tiled over the whole page.
        Dialog dialog = watermark(screen.findViewById(R.id.fid_btn_mark), "");
        // An empty text keeps the dialog open and sets the hint as its EditText's error.
        assertTrue(dialog.isShowing());
        assertEquals("不支持设置空内容", Host.find(dialog.getWindow().getDecorView(), EditText.class).getError().toString());
        watermark(screen.findViewById(R.id.fid_btn_mark), "仅供办理");
        Bitmap marked = Host.shown(screen, R.id.fid_per_img);
        // After the watermark, every quarter must hold more than 1000 non-white samples outside
        // the cards, so the text covers the whole page.
        for (int count : marks(marked, cards)) {
            assertTrue(count > 1000);
        }

        File saved = save(screen.findViewById(R.id.fid_btn_save));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.getName().endsWith(".jpg"));
        Bitmap file = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(2480, file.getWidth());
        assertEquals(3508, file.getHeight());
        // The decoded JPEG must place the red card at exactly the same bounds as the page shown on
        // screen.
        assertEquals(front, area(file, red));
    }

    @Test
    public void otherCertificateOpensCameraAndShowsCropOnA4ThenWatermarkAndSave() throws Exception {
        CertificateActivity screen = openTemplate("护照");
        // The index from the template list is passed on to the certificate screen.
        assertEquals(2, screen.getIntent().getIntExtra("index", -1));
        int green = 0xFF208040;
        Host.takePhoto(screen, Host.solid(400, 300, green));
        Host.crop(screen);

        // Fitted inside 100 px margins: 2280 x 1710, centred.
        Bitmap page = Host.shown(screen, R.id.fli_per_img);
        assertEquals(2480, page.getWidth());
        assertEquals(3508, page.getHeight());
        // The 400 x 300 photo is fitted into 2280 x 3308: min(2280 / 400, 3308 / 300) = 5.7 gives
        // 2280 x 1710, with the top at (3508 - 1710) / 2 = 899 and the bottom at 2609.
        assertEquals(new Rect(100, 899, 2380, 2609), area(page, green));

        watermark(screen.findViewById(R.id.fli_btn_mark), "复印无效");
        Bitmap marked = Host.shown(screen, R.id.fli_per_img);
        for (int count : marks(marked, new Rect(100, 899, 2380, 2609))) {
            assertTrue(count > 1000);
        }
        File saved = save(screen.findViewById(R.id.fli_btn_save));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Bitmap file = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(3508, file.getHeight());
        assertEquals(new Rect(100, 899, 2380, 2609), area(file, green));
    }

    @Test
    public void twoCardPhotosShareThePageOneUnderTheOther() {
        int red = 0xFFD02020, blue = 0xFF2040C0;
        // Both photos are height-limited. The height 1554 comes from (3508 - 200 - 200) / 2. The
        // front scales by 1554 / 300 to 2072 px wide, which fits inside the 2280 px the margins
        // leave.
        Bitmap page = BitmapCombiner.combineBitmaps(Host.solid(400, 300, red), Host.solid(300, 400, blue), 200, null);
        // Each fits in half of the page's 100 px margins less the 200 px between them: 1554 px high.
        Rect front = area(page, red), back = area(page, blue);
        assertEquals(100, front.top);
        assertEquals(1554, front.height(), 1);
        assertEquals(200, back.top - front.bottom, 1);
        // The back ends at 100 + 1554 + 200 + 1554 = 3408, which is the bottom margin.
        assertEquals(3408, back.bottom, 1);
    }

    @Test
    public void otherCertificateCameraCancelledLeavesScreen() {
        CertificateActivity screen = openTemplate("户口簿");
        // For a template that opens the camera directly, cancelling the camera must close the
        // screen.
        Host.cancelCamera(screen);
        assertTrue(screen.isFinishing());
    }
}
