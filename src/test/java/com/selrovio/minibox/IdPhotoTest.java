/*
 * Checks the ID photo flow as a user meets it: the 证件照 tile opens ScanActivity, a photo arrives
 * from the camera or the file selector, the real LicenseCropActivity is run and its result handed
 * back, and the test waits for the processed picture to appear in fca_per_img. Results are judged
 * by size and by a few sampled pixel colours within a tolerance, so JPEG and scaling noise does
 * not fail them. setUp grants storage and camera before each test, and one test takes storage away
 * again to walk the permission path. The last test drives the crop view's touches directly and
 * measures the file it writes.
 */
package com.selrovio.minibox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ListView;

import com.selrovio.minibox.activity.LicenseCropActivity;
import com.selrovio.minibox.activity.MainActivity;
import com.selrovio.minibox.activity.ScanActivity;
import com.selrovio.minibox.widget.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** ID photo: camera or chosen picture, frame crop, background swapped, 295x413 at 300 dpi, saved. */
@RunWith(AppTestRunner.class)
public class IdPhotoTest {
    /**
     * GREY and GREEN paint the portrait; BLUE and RED are the backgrounds the tests expect back,
     * BLUE when no colour has been chosen and RED after picking 红色.
     */
    private static final int GREY = 0xFFE0E0E0, GREEN = 0xFF207030, BLUE = 0xFF60ACFC, RED = 0xFFFD3737;

    @Before
    public void setUp() {
        // With both granted, the camera and gallery buttons go straight to their requests; a test
        // that wants the permission dialog calls storage(false) after this.
        Host.storage(true);
        Host.camera(true);
    }

    /** 工具's 证件照 tile: the ScanActivity it opens. */
    private static ActivityController<ScanActivity> openIdPhoto() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle();
        Host.click(main.getWindow().getDecorView(), "工具");
        Host.click(main.getWindow().getDecorView(), "证件照");
        Intent next = shadowOf(main).getNextStartedActivity();
        // ScanActivity is then built from this same intent, so it sees the extras the tile set.
        assertEquals(6, next.getIntExtra("index", -1));
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class, next).setup();
        Host.idle();
        return controller;
    }

    /** A portrait against a plain wall: a green head and shoulders in the middle of a grey photo. */
    private static Bitmap portrait() {
        Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(GREY);
        Paint paint = new Paint();
        paint.setColor(GREEN);
        // The oval spans 240..360 by 260..420, which covers the photo's centre (300, 400), so a
        // centred crop keeps green in its middle.
        canvas.drawOval(240, 260, 360, 420, paint);
        canvas.drawRect(200, 420, 400, 560, paint);
        return photo;
    }

    private static Bitmap shown(ScanActivity screen) {
        return Host.shown(screen, R.id.fca_per_img);
    }

    /** The frame crop screen, submitted as it opens (frame centred), and the segmentation's result. */
    private static Bitmap cropAndWait(ScanActivity screen, Bitmap before) {
        // Started by ScanActivity for a result; Host keeps that request so handBack can deliver
        // the crop's result to it.
        LicenseCropActivity crop = Host.started(screen, LicenseCropActivity.class);
        crop.findViewById(R.id.alc_btn_submit).performClick();
        Host.handBack(screen, crop);
        // The swapped picture comes from background work, so this idles until a bitmap is shown
        // that is not the same object as before; both callers pass null, meaning any first bitmap.
        Host.waitFor(() -> shown(screen) != null && shown(screen) != before);
        return shown(screen);
    }

    private static void assertPhoto(Bitmap photo, int background) {
        assertEquals(295, photo.getWidth());
        assertEquals(413, photo.getHeight());
        // (3, 3) and (291, 409) sit three pixels inside opposite corners, on the wall that was
        // replaced; (147, 206) is the centre, (295-1)/2 and (413-1)/2, on the head.
        assertNear(background, photo.getPixel(3, 3));
        assertNear(background, photo.getPixel(291, 409));
        assertNear(GREEN, photo.getPixel(147, 206));
    }

    private static void assertNear(int expected, int actual) {
        // Sum of the absolute red, green and blue differences, alpha ignored; e.g. expected
        // 0xFFFD3737 (253,55,55) against (245,60,50) gives 8+5+5 = 18, which passes the limit of
        // 30.
        int diff = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual), diff < 30);
    }

    @Test
    public void cameraPhotoOnBlueThenRedBackgroundAndSaved() throws Exception {
        ScanActivity screen = openIdPhoto().get();
        screen.findViewById(R.id.fca_btn_bg).performClick();
        assertEquals("请拍摄或选取图片", ShadowToast.getTextOfLatestToast());
        // Reset so the next assertion sees a toast from the save button, not the one the
        // background button just showed.
        ShadowToast.reset();
        screen.findViewById(R.id.fca_btn_save).performClick();
        assertEquals("请拍摄或选取图片", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.fca_btn_camera).performClick();
        Host.takePhoto(screen, portrait());
        Bitmap blue = cropAndWait(screen, null);
        assertPhoto(blue, BLUE);
        // 300 is the density the saved picture must carry, giving 295x413 its print size.
        assertEquals(300, blue.getDensity());

        screen.findViewById(R.id.fca_btn_bg).performClick();
        ListView colours = Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The row is found by its text but reported as position 1, so this passes only if the
        // list's listener reads position 1 as 红色.
        colours.performItemClick(Host.find(colours, "红色"), 1, 1);
        // A new background gives a new bitmap object; waiting on identity avoids reading the blue
        // one again.
        Host.waitFor(() -> shown(screen) != blue);
        assertPhoto(shown(screen), RED);

        File folder = new File(MainApp.image_save_path);
        screen.findViewById(R.id.fca_btn_save).performClick();
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        // Only id_photo*.jpg files are counted, and exactly one must exist; it is decoded and
        // checked like the screen's picture, the tolerance absorbing JPEG loss.
        File[] files = folder.listFiles((dir, name) -> name.startsWith("id_photo") && name.endsWith(".jpg"));
        assertEquals(1, files.length);
        assertPhoto(BitmapFactory.decodeFile(files[0].getPath()), RED);
    }

    @Test
    public void chosenPictureAsksStorageFirstAndRefusesEmptyFile() throws Exception {
        // Overrides setUp's grant before the screen opens.
        Host.storage(false);
        ActivityController<ScanActivity> controller = openIdPhoto();
        ScanActivity screen = controller.get();

        // No file access: the explanation, then Settings' all-files page; the grant is read on return.
        screen.findViewById(R.id.fca_btn_gallery).performClick();
        Host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去授权");
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        // The grant is given while Settings is "open"; pause and resume bring the screen back so
        // it reads the new state.
        Host.storage(true);
        controller.pause().resume();
        Host.idle();

        File empty = new File(Environment.getExternalStorageDirectory(), "empty.jpg");
        // A zero-byte file: it exists but cannot be decoded, so the app must refuse it with a
        // toast and start no crop screen.
        assertTrue(empty.createNewFile());
        screen.findViewById(R.id.fca_btn_gallery).performClick();
        Host.choose(screen, empty.getPath());
        assertEquals("无效文件，请重新选择", ShadowToast.getTextOfLatestToast());

        File picture = new File(Environment.getExternalStorageDirectory(), "portrait.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            portrait().compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        screen.findViewById(R.id.fca_btn_gallery).performClick();
        Host.choose(screen, picture.getPath());
        // No background was picked, so the result must show BLUE.
        assertPhoto(cropAndWait(screen, null), BLUE);
    }

    @Test
    public void frameMovedOverPhotoCropsWhatItCovers() throws Exception {
        // Blue photo, red in its lower right; the frame opens centred and is dragged down and right
        // as far as the photo allows.
        Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.BLUE);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        // Red covers x 200..600 and y 250..800, the photo's lower right, up to its edges.
        canvas.drawRect(200, 250, 600, 800, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        LicenseCropActivity screen = Robolectric.buildActivity(LicenseCropActivity.class,
                new Intent().putExtra("path", file.getPath())).setup().get();
        Host.idle();
        CropImageView view = screen.findViewById(R.id.alc_crop_view);
        // Drawn as the screen shows it: the first draw places the frame, centred on the photo.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));

        // The drag starts at the view's centre, inside the centred frame, and moves 300 screen
        // pixels right and down; the frame stops at the photo's edge.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 300, y + 300));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x + 300, y + 300));
        screen.findViewById(R.id.alc_btn_submit).performClick();
        // The crop is written to cache/tmp001, read below.
        assertEquals(LicenseCropActivity.RESULT_OK, shadowOf(screen).getResultCode());

        // 2.5 x 3.5 cm on screen, in photo pixels.
        DisplayMetrics dm = screen.getResources().getDisplayMetrics();
        // The photo is shown scaled to fit, so one photo pixel is scale screen pixels on the
        // tighter axis.
        float scale = Math.min(view.getWidth() / 600f, view.getHeight() / 800f);
        Bitmap cropped = BitmapFactory.decodeFile(new File(screen.getCacheDir(), "tmp001").getPath());
        // Frame width in cm to inches (/2.54), to screen pixels (x dpi, rounded), to photo pixels
        // (/scale); e.g. xdpi 160 gives 2.5/2.54*160 = 157.48, rounded 157, and at scale 0.5 that
        // is 314 photo pixels, within 2.
        assertEquals(Math.round(2.5f / 2.54f * dm.xdpi) / scale, cropped.getWidth(), 2);
        assertEquals(Math.round(3.5f / 2.54f * dm.ydpi) / scale, cropped.getHeight(), 2);
        // Top-left, bottom-right and bottom-left samples one pixel inside the edges, plus the
        // centre; all red means the whole crop lies inside the red rectangle.
        int[] corners = {cropped.getPixel(1, 1), cropped.getPixel(cropped.getWidth() - 2, cropped.getHeight() - 2),
                cropped.getPixel(1, cropped.getHeight() - 2), cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2)};
        for (int c : corners) {
            assertNear(Color.RED, c);
        }
    }

    private static MotionEvent touch(int action, float x, float y) {
        // Same down and event time and no meta state, enough for the view's touch handling.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }
}
