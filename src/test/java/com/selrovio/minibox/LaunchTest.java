/*
 * Checks SplashActivity's privacy consent: on first launch a dialog shows; its enter button stores
 * sp_privacy as true, starts MainActivity and finishes the splash, while its exit button stores
 * nothing, starts nothing and finishes. A second launch in the same test reads the stored flag and
 * skips the dialog.
 */
package com.selrovio.minibox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.selrovio.minibox.activity.MainActivity;
import com.selrovio.minibox.activity.SplashActivity;
import com.selrovio.minibox.privacyview.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Launch: consent on first run, then the main screen; a stored consent skips the dialog. */
@RunWith(AppTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        // Storage is set up only so each test has fresh folders and FileProvider roots; neither
        // test grants file access.
        Host.storage(false);
    }

    private static boolean consent() {
        // Reads false when the key was never stored, as after the exit button.
        return (Boolean) SPUtil.get(RuntimeEnvironment.getApplication(), "sp_privacy", false);
    }

    @Test
    public void enterStoresConsentAndOpensMainThenNextLaunchSkipsDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_enter).performClick();
        Host.idle();
        assertTrue(consent());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Clears the remembered dialog so the null check below sees only what the second launch
        // shows.
        ShadowDialog.reset();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitStoresNoConsentAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        Host.idle();
        assertFalse(consent());
        assertTrue(splash.isFinishing());
        // Null means no screen was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
