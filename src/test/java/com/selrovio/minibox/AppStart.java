/*
 * Launches the app as a user would and records each screen it reaches. The splash activity is
 * built, and its privacy dialog is captured, drawn to a PNG and its texts printed. The test then
 * taps the dialog's enter button and builds MainActivity from the intent the splash recorded,
 * capturing it the same way. The main looper is idled after each step so that posted work finishes
 * before anything is drawn or read. show renders a view tree into a bitmap and writes it under
 * target/, then printTexts walks that tree depth-first.
 */
package com.selrovio.minibox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovio.minibox.activity.MainActivity;
import com.selrovio.minibox.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start: does the host's part of launching the app under Robolectric. It launches SplashActivity as
 * Android would, taps enter on the privacy dialog and reaches MainActivity; each screen it reaches is saved
 * as target/start-*.png and its texts are printed. Run it with the README's start command.
 */
@RunWith(AppTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.storage(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog is taken as the latest one Robolectric recorded during setup; if the splash
        // showed none, this is null and the next lines fail.
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Idling lets queued layout and drawing work run, so the decor view has a real size before
        // show reads getWidth and getHeight.
        shadowOf(Looper.getMainLooper()).idle();
        show("privacy", privacy.getWindow().getDecorView());
        privacy.findViewById(R.id.btn_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric only records the started intent, so MainActivity is built from that intent
        // to keep whatever extras the splash put in it; this is null if the click started nothing.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show("main", main.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws Exception {
        // createBitmap throws on a zero width or height, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (target/start-" + name + ".png)");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels and contents are printed;
        // views with empty text print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
