package com.selrovio.minibox;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selrovio.minibox.activity.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** Photo translation: the recognised text and the translator's answer; the languages come from the arrays. */
@RunWith(AppTestRunner.class)
public class PhotoTranslationTest {

    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the language button, then the row at this position of the language dialog. */
    private static void chooseLanguage(ScanActivity scan, int button, int position) {
        scan.findViewById(button).performClick();
        list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, position, position);
    }

    @Test
    public void recognisedTextIsTranslatedAndTheButtonsChangeTheLanguages() throws Exception {
        // The camera's photo at cache/tmp001, then the screen started as a caller would.
        Bitmap photo = Bitmap.createBitmap(480, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText("HELLO 123", 40, 125, paint);
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "tmp001"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, new Intent().putExtra("index", 5)).setup().get();
        TextView original = scan.findViewById(R.id.ftr_edit_original);
        TextView translation = scan.findViewById(R.id.ftr_edit_translation);
        Host.waitFor(() -> translation.getText().length() > 0);
        assertEquals("HELLO 123", original.getText().toString());
        // The stand-in translator answers with the text it was given.
        assertEquals("HELLO 123", translation.getText().toString());

        Fragment fragment = scan.getSupportFragmentManager().findFragmentById(R.id.asa_frame_layout);
        String[] labels = scan.getResources().getStringArray(R.array.tran_loc_label);
        String[] codes = scan.getResources().getStringArray(R.array.tran_loc_code);
        assertEquals(codes[1], ReflectionHelpers.getField(fragment, "originalCode"));
        assertEquals(codes[0], ReflectionHelpers.getField(fragment, "targetCode"));

        chooseLanguage(scan, R.id.ftr_btn_src, 2);
        chooseLanguage(scan, R.id.ftr_btn_target, 4);
        assertEquals(labels[2], ((TextView) scan.findViewById(R.id.ftr_btn_src)).getText().toString());
        assertEquals(labels[4], ((TextView) scan.findViewById(R.id.ftr_btn_target)).getText().toString());
        assertEquals(codes[2], ReflectionHelpers.getField(fragment, "originalCode"));
        assertEquals(codes[4], ReflectionHelpers.getField(fragment, "targetCode"));
    }
}
