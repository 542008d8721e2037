/*
 * Opens ScanActivity screens through the "index" extra (3 for text recognition, 4 for the screen
 * with the file row) and checks three things: the explanation dialog, the request or Settings
 * screen that follows it, and the static flags in MainApp afterwards. setUp clears both Host
 * grants and both flags, because the flags are static and a grant from one test would otherwise
 * reach the next. askCamera and press are shared by the tests. The files-access test keeps one
 * ActivityController, so that pause then resume plays the user coming back from Settings.
 */
package com.selrovio.minibox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import com.selrovio.minibox.activity.ScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Permissions: BaseFragment's dialog, the grant setting MainApp's flag and the fragment carrying on. */
@RunWith(AppTestRunner.class)
public class PermissionTest {

    @Before
    public void setUp() {
        // Both grants start refused and both flags false. The order in which tests run then does
        // not change what the explanation dialog and the flags show.
        Host.storage(false);
        Host.camera(false);
        MainApp.permission_camera = false;
        MainApp.permission_file = false;
    }

    /** Text recognition (TextFragment) asks for the camera as it opens; Android answers the request. */
    private static ScanActivity askCamera(boolean grant) {
        // setup() takes the activity through create, start and resume. The camera explanation is
        // already showing when Host.idle() returns.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, new Intent().putExtra("index", 3)).setup().get();
        Host.idle();
        // The system request appears only after the explanation is confirmed. press fails unless
        // exactly one view carries the title text.
        press(ShadowDialog.getLatestDialog(), "相机权限申请", "去授权");
        // The host's permission screen opens for the request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(scan).getNextStartedActivity().getAction());
        // The request code and permission array recorded here are passed back unchanged, as a real
        // result would carry them.
        ShadowActivity.PermissionsRequest request = shadowOf(scan).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // The Host grant is set before the result is delivered, so the grant state and the result
        // array agree while the result is handled.
        Host.camera(grant);
        scan.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        Host.idle();
        return scan;
    }

    @Test
    public void cameraGrantedStartsTheCamera() {
        ScanActivity scan = askCamera(true);
        // getNextStartedActivity removes the intent it returns, and the permission screen was
        // already taken off the queue in askCamera. The next intent must therefore be the capture.
        assertTrue(MainApp.permission_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(scan).getNextStartedActivity().getAction());
    }

    @Test
    public void cameraRefusedStartsNothing() {
        ScanActivity scan = askCamera(false);
        assertFalse(MainApp.permission_camera);
        // Null means nothing started after the permission screen, which askCamera already
        // consumed.
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void allFilesAccessFromSettingsOpensSelectorOnlyWhenGranted() {
        ActivityController<ScanActivity> controller =
                Robolectric.buildActivity(ScanActivity.class, new Intent().putExtra("index", 4)).setup();
        ScanActivity scan = controller.get();
        Host.idle();

        // Cancelled explanation: neither Settings nor the selector opens.
        scan.findViewById(R.id.fex_item_file).performClick();
        press(ShadowDialog.getLatestDialog(), "存储权限申请", "取消");
        // Cancel starts nothing. The queue is empty here because no earlier intent was left on it.
        assertNull(shadowOf(scan).getNextStartedActivity());

        // Settings left without granting: the flag stays false, no selector.
        scan.findViewById(R.id.fex_item_file).performClick();
        press(ShadowDialog.getLatestDialog(), "存储权限申请", "去授权");
        Intent settings = shadowOf(scan).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // The "package:" data URI points Settings at this app's own access page.
        assertEquals("package:" + scan.getPackageName(), settings.getDataString());
        // pause then resume is the return from Settings, and the flag is read again on the way
        // back. It stays false here because Host.storage is still false.
        controller.pause().resume();
        Host.idle();
        assertFalse(MainApp.permission_file);
        assertNull(shadowOf(scan).getNextStartedActivity());

        // Granted there: back in the app the selector opens for zip files.
        scan.findViewById(R.id.fex_item_file).performClick();
        press(ShadowDialog.getLatestDialog(), "存储权限申请", "去授权");
        // The grant is given between the tap and the resume, while the user would be in Settings.
        Host.storage(true);
        controller.pause().resume();
        Host.idle();
        assertTrue(MainApp.permission_file);
        Intent selector = shadowOf(scan).getNextStartedActivity();
        assertEquals("com.sepre.fileselector.SelectorActivity", selector.getComponent().getClassName());
        // The default of 0 makes a missing "type" extra fail rather than pass.
        assertEquals(4, selector.getIntExtra("type", 0));
    }

    /** Checks the explanation's title and taps its button. */
    private static void press(Dialog dialog, String title, String button) {
        // Both texts are looked up under the dialog's window decor view, so any view the dialog
        // shows can match.
        View root = dialog.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches case-insensitive containment, so a longer text that includes
        // the title would also count.
        assertEquals(1, found.size());
        found.clear();
        root.findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        // Button matches are not counted, and the first match is tapped.
        found.get(0).performClick();
        Host.idle();
        // A button that leaves the dialog open fails here.
        assertFalse(dialog.isShowing());
    }
}
