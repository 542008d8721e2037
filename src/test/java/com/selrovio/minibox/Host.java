package com.selrovio.minibox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;

import com.selrovio.minibox.activity.CropActivity;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The host's part in the tests: what Android, its storage, the camera and the file selector's user do
 * around the app under Robolectric.
 */
public final class Host {
    private static final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<>();

    private Host() {
    }

    /** Runs what the main looper holds; background work reports there. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background threads, tesseract), at most 60 s. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** One external volume, as a phone has; all-files access granted or not (API 30+ storage). */
    public static void storage(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** The camera permission, granted or refused. */
    public static void camera(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        }
    }

    /** The camera: writes the photo to cache/tmp001, the file the app reads, and answers RESULT_OK. */
    public static void takePhoto(Activity caller, Bitmap photo) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        assertTrue(request.intent.hasExtra(MediaStore.EXTRA_OUTPUT));
        try (FileOutputStream out = new FileOutputStream(new File(caller.getCacheDir(), "tmp001"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        shadowOf(caller).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();
    }

    /** The camera closed without a photo. */
    public static void cancelCamera(Activity caller) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        shadowOf(caller).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        idle();
    }

    /** The file selector's user picks these files; the answer arrives as SelectorActivity gives it. */
    public static void choose(Activity caller, String... paths) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals("com.sepre.fileselector.SelectorActivity", request.intent.getComponent().getClassName());
        JSONArray data = new JSONArray();
        for (String path : paths) {
            data.put(path);
        }
        shadowOf(caller).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", data.toString()));
        idle();
    }

    /** Opens, as Android would, the screen the caller started for a result. */
    public static <T extends Activity> T started(Activity caller, Class<T> type) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, request.intent).setup().get();
        requests.put(screen, request);
        idle();
        return screen;
    }

    /** Hands a finished screen's result back to the screen that asked for it. */
    public static void handBack(Activity caller, Activity screen) {
        ShadowActivity.IntentForResult request = requests.remove(screen);
        shadowOf(caller).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** The crop screen, run for real: its corners as they open (the whole photo), submitted. */
    public static void crop(Activity caller) {
        CropActivity crop = started(caller, CropActivity.class);
        crop.findViewById(R.id.acr_btn_submit).performClick();
        handBack(caller, crop);
    }
}
