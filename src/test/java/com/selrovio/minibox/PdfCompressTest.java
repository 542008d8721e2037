package com.selrovio.minibox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selrovio.minibox.activity.ConvertActivity;
import com.selrovio.minibox.activity.MainActivity;
import com.selrovio.minibox.activity.ToolsActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/** PDF压缩: each level re-encodes the PDF's JPEG images at its quality, pages kept. */
@RunWith(AppTestRunner.class)
public class PdfCompressTest {

    @Before
    public void setUp() {
        Host.storage(true);
    }

    @Test
    public void levelsReencodeImagesAtTheirQualityAndKeepPages() throws Exception {
        // A noisy 240x160 photo, stored at quality 100 on page 1 of 2.
        Bitmap photo = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        Random random = new Random(7);
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 240; x++) {
                photo.setPixel(x, y, 0xff000000 | (x + random.nextInt(16)) << 16 | (y + random.nextInt(64)) << 8 | random.nextInt(256));
            }
        }
        byte[] jpeg = jpeg(photo, 100);
        File src = new File(Environment.getExternalStorageDirectory(), "photo.pdf");
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A6);
            doc.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                content.drawImage(JPEGFactory.createFromByteArray(doc, jpeg), 20, 20, 240, 160);
            }
            doc.addPage(new PDPage(PDRectangle.A6));
            doc.save(src);
        }

        ConvertActivity convert = open("PDF压缩");
        TextView file = convert.findViewById(R.id.fcm_item_file);
        TextView level = convert.findViewById(R.id.fcm_item_level);
        file.performClick();
        Host.choose(convert, src.getPath());
        assertEquals("photo.pdf", file.getText().toString());
        assertEquals(Formatter.formatFileSize(convert, src.length()),
                ((TextView) convert.findViewById(R.id.fcm_item_size)).getText().toString());

        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        String[] labels = {"低", "中", "高"};
        int[] qualities = {80, 70, 50};
        int lastSize = jpeg.length;
        for (int i = 0; i < 3; i++) {
            level.performClick();
            ListView options = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
            options.performItemClick(options.getChildAt(i), i, i);
            assertEquals(labels[i], level.getText().toString());

            Set<File> before = files();
            convert.findViewById(R.id.fcm_btn_extract).performClick();
            waitMessage("已压缩");
            Set<File> made = files();
            made.removeAll(before);
            assertEquals(1, made.size());

            try (PDDocument out = Loader.loadPDF(made.iterator().next())) {
                assertEquals(2, out.getNumberOfPages());
                PDResources resources = out.getPage(0).getResources();
                COSStream image = (COSStream) resources.getXObject(resources.getXObjectNames().iterator().next()).getCOSObject();
                assertEquals(COSName.DCT_DECODE, image.getDictionaryObject(COSName.FILTER));
                byte[] data;
                try (InputStream in = image.createRawInputStream()) {
                    data = in.readAllBytes();
                }
                assertArrayEquals(jpeg(decoded, qualities[i]), data);
                Bitmap shown = BitmapFactory.decodeByteArray(data, 0, data.length);
                assertEquals(240, shown.getWidth());
                assertEquals(160, shown.getHeight());
                assertTrue(data.length < lastSize);
                lastSize = data.length;
            }
        }
    }

    private static byte[] jpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    private static Set<File> files() {
        File[] list = new File(MainApp.doc_save_path).listFiles();
        return new HashSet<>(list == null ? Arrays.<File>asList() : Arrays.asList(list));
    }

    /** 工具 tab -> PDF工具 tile -> ToolsActivity -> this ConvertFragment tile -> ConvertActivity, as the app starts them. */
    private static ConvertActivity open(String tile) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ama_nav_view), "工具");
        click(main.findViewById(R.id.fto_tools_list), "PDF工具");
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        click(tools.getWindow().getDecorView(), tile);
        return Robolectric.buildActivity(ConvertActivity.class, shadowOf(tools).getNextStartedActivity()).setup().get();
    }

    /** A tap on the text: the nearest clickable view holding it is clicked. */
    private static void click(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Host.idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the loading dialog to show this outcome. */
    private static void waitMessage(String message) {
        Host.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof ProgressDialog
                    && message.equals(String.valueOf(shadowOf((ProgressDialog) dialog).getMessage()));
        });
    }
}
