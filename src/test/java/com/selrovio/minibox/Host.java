package com.selrovio.minibox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.selrovio.minibox.activity.ConvertActivity;
import com.selrovio.minibox.activity.CropActivity;
import com.selrovio.minibox.activity.MainActivity;
import com.selrovio.minibox.activity.ToolsActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.text.PDFTextStripper;
import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The host's part in the tests: what Android, its storage, the camera and the file selector's user do
 * around the app under Robolectric; and the user's taps and the input files that several tests share.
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

    /**
     * One external volume, as a phone has; all-files access granted or not (API 30+ storage).
     * Each test has new data folders, so FileProvider's remembered roots (a static map) are forgotten.
     */
    public static void storage(boolean granted) {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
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

    /** The camera's photo at cache/tmp001, the file the app reads. */
    public static void photo(Bitmap photo) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "tmp001"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    /** The camera: writes the photo to cache/tmp001, the file the app reads, and answers RESULT_OK. */
    public static void takePhoto(Activity caller, Bitmap photo) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        assertTrue(request.intent.hasExtra(MediaStore.EXTRA_OUTPUT));
        photo(photo);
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

    /** 工具 tab -> PDF工具 tile -> ToolsActivity -> this ConvertFragment tile -> ConvertActivity, as the app starts them. */
    public static ConvertActivity open(String tile) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ama_nav_view), "工具");
        click(main.findViewById(R.id.fto_tools_list), "PDF工具");
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        click(tools.getWindow().getDecorView(), tile);
        ConvertActivity convert = Robolectric.buildActivity(ConvertActivity.class, shadowOf(tools).getNextStartedActivity()).setup().get();
        idle();
        return convert;
    }

    /** A tap on the shown text: the nearest view holding it that listens for clicks is clicked. */
    public static void click(View root, String text) {
        View view = find(root, v -> v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The first view of the tree that matches, hidden ones too, or null. */
    public static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first text view of the tree holding exactly this text, or null. */
    public static View find(View view, String text) {
        return find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The first view of this type in the tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        return type.cast(find(view, type::isInstance));
    }

    /** Taps this row of the list dialog now showing. */
    public static void pick(int row) {
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getChildAt(row), row, row);
        idle();
    }

    /** Types into the edit dialog now showing and taps 确定; returns the dialog. */
    public static Dialog edit(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        click(dialog.getWindow().getDecorView(), "确定");
        return dialog;
    }

    /** Waits for the loading dialog to show this outcome. */
    public static void waitMessage(String message) {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof ProgressDialog
                    && message.equals(String.valueOf(shadowOf((ProgressDialog) dialog).getMessage()));
        });
    }

    /** Clicks the button and waits for the loading dialog to show this outcome; the one file it added to MainApp.doc_save_path. */
    public static File written(View button, String message) {
        Set<File> before = files();
        button.performClick();
        waitMessage(message);
        Set<File> made = files();
        made.removeAll(before);
        assertEquals(1, made.size());
        return made.iterator().next();
    }

    /** The bitmap the image view with this id shows, or null. */
    public static Bitmap shown(Activity screen, int id) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    /** A picture of one colour. */
    public static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** A photo of the words HELLO 123, black and bold on white, as text recognition reads them. */
    public static Bitmap words() {
        Bitmap photo = solid(480, 200, Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        new Canvas(photo).drawText("HELLO 123", 40, 125, paint);
        return photo;
    }

    /** A PDF on the external volume with one page per label, the label written on it. */
    public static File pdf(String name, String... labels) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (PDDocument doc = new PDDocument()) {
            for (String label : labels) {
                PDPage page = new PDPage(PDRectangle.A6);
                doc.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                    content.beginText();
                    content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 24);
                    content.newLineAtOffset(40, 200);
                    content.showText(label);
                    content.endText();
                }
            }
            doc.save(file);
        }
        return file;
    }

    /** The text of each page of the PDF. */
    public static List<String> texts(File file) throws Exception {
        List<String> texts = new ArrayList<>();
        try (PDDocument doc = Loader.loadPDF(file)) {
            PDFTextStripper stripper = new PDFTextStripper();
            for (int i = 1; i <= doc.getNumberOfPages(); i++) {
                stripper.setStartPage(i);
                stripper.setEndPage(i);
                texts.add(stripper.getText(doc).trim());
            }
        }
        return texts;
    }

    /** The files now in MainApp.doc_save_path. */
    public static Set<File> files() {
        File[] list = new File(MainApp.doc_save_path).listFiles();
        return new HashSet<>(list == null ? Arrays.<File>asList() : Arrays.asList(list));
    }

    /** Whether no descriptor of this process is still open on the file (read from /proc/self/fd). */
    public static boolean closed(File file) throws Exception {
        Path target = file.toPath().toRealPath();
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                try {
                    if (target.equals(Files.readSymbolicLink(fd))) {
                        return false;
                    }
                } catch (IOException e) {
                    // The listing's own descriptor is gone by the time it is read.
                }
            }
        }
        return true;
    }
}
