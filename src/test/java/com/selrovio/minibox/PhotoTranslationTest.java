package com.selrovio.minibox;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selrovio.minibox.activity.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Photo translation: the recognised text and the translator's answer, made again when a language is chosen. */
@RunWith(AppTestRunner.class)
public class PhotoTranslationTest {

    /** Taps the language button, then the row at this position of the language dialog. */
    private static void chooseLanguage(ScanActivity scan, int button, int position) {
        scan.findViewById(button).performClick();
        Host.pick(position);
    }

    @Test
    public void recognisedTextIsTranslatedAndTheButtonsChangeTheLanguages() throws Exception {
        // The camera's photo at cache/tmp001, then the screen started as a caller would.
        Host.photo(Host.words());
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

        // A choice translates the text now in the original field again.
        original.setText("BONJOUR 456");
        chooseLanguage(scan, R.id.ftr_btn_src, 2);
        Host.waitFor(() -> translation.getText().toString().equals("BONJOUR 456"));
        original.setText("HOLA 789");
        chooseLanguage(scan, R.id.ftr_btn_target, 4);
        Host.waitFor(() -> translation.getText().toString().equals("HOLA 789"));
        assertEquals(labels[2], ((TextView) scan.findViewById(R.id.ftr_btn_src)).getText().toString());
        assertEquals(labels[4], ((TextView) scan.findViewById(R.id.ftr_btn_target)).getText().toString());
        assertEquals(codes[2], ReflectionHelpers.getField(fragment, "originalCode"));
        assertEquals(codes[4], ReflectionHelpers.getField(fragment, "targetCode"));
    }
}
