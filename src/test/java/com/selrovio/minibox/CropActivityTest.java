/*
 * Checks that CropActivity maps corners chosen in view pixels back to the photo's own pixels. A
 * 600 x 800 PNG holding a green card is written to cache/tmp001, and the activity is opened with
 * that path. The test sets PolygonView's corners at the card's position scaled by the image view's
 * width over 600, then submits. The activity must finish with RESULT_OK, and the same file must
 * then hold a roughly 300 x 400 all-green card.
 */
package com.selrovio.minibox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.widget.ImageView;

import com.selrovio.minibox.activity.CropActivity;
import com.selrovio.minibox.widget.PolygonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/** The crop screen: corners set in view pixels crop the photo's own pixels into cache/tmp001. */
@RunWith(AppTestRunner.class)
public class CropActivityTest {

    @Test
    public void submitWritesTheChosenRectangleAtPhotoResolution() throws Exception {
        // A 600x800 photo, larger than the screen shows it: white, with a green 300x400 card inside.
        Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(0, 160, 0));
        canvas.drawRect(150, 200, 450, 600, paint);
        // tmp001 is both the activity's input and its output; the test reads the same path back
        // after the submit.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tmp001");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra("path", file.getAbsolutePath())).setup().get();
        Host.idle();
        ImageView image = crop.findViewById(R.id.acr_per_img);
        // The scale assumes the photo is shown filling the image view's width.
        float scale = image.getWidth() / 600f;
        // Requiring a downscaled view means a 300 x 400 result proves the corners were mapped back
        // to photo pixels, not taken as they are.
        assertTrue(scale < 1);
        Map<Integer, PointF> corners = new HashMap<>();
        // The corner keys are 0 top-left, 1 top-right, 2 bottom-left and 3 bottom-right.
        corners.put(0, new PointF(150 * scale, 200 * scale));
        corners.put(1, new PointF(450 * scale, 200 * scale));
        corners.put(2, new PointF(150 * scale, 600 * scale));
        corners.put(3, new PointF(450 * scale, 600 * scale));
        ((PolygonView) crop.findViewById(R.id.acr_crop_view)).setPoints(corners);
        crop.findViewById(R.id.acr_btn_submit).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        Bitmap card = BitmapFactory.decodeFile(file.getPath());
        assertEquals(300, card.getWidth(), 1);
        assertEquals(400, card.getHeight(), 1);
        // Sampling starts 2 px in and steps by 7, which keeps clear of edges where resampling may
        // blend in white.
        for (int y = 2; y < card.getHeight() - 2; y += 7) {
            for (int x = 2; x < card.getWidth() - 2; x += 7) {
                int c = card.getPixel(x, y);
                assertTrue(Color.red(c) < 30 && Math.abs(Color.green(c) - 160) < 30 && Color.blue(c) < 30);
            }
        }
    }
}
