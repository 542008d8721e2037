/*
 * Builds a two-page PDF that holds one noisy JPEG stored at quality 100, feeds it to the compress
 * screen and runs each of the three levels in turn. On each run the test pulls the first image
 * XObject's raw stream out of the written PDF. That stream must match, byte for byte, what
 * Android's JPEG encoder makes from the decoded original at that level's quality. The file and
 * size labels are checked after choosing. After every run the test checks the page count, the
 * image's filter and type, its pixel size, and that the bytes shrink.
 */
package com.selrovio.minibox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.format.Formatter;
import android.widget.TextView;

import com.selrovio.minibox.activity.ConvertActivity;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Random;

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
        // A fixed seed makes the noise, and so every JPEG byte compared below, the same on each
        // run.
        Random random = new Random(7);
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 240; x++) {
                // The noise keeps the image hard to compress, so lower qualities visibly shrink
                // it. Red is x plus 0-15 (at most 239 + 15 = 254), green is y plus 0-63 (at most
                // 222) and blue is 0-255, so no channel spills into the next, and alpha is fully
                // opaque.
                photo.setPixel(x, y, 0xff000000 | (x + random.nextInt(16)) << 16 | (y + random.nextInt(64)) << 8 | random.nextInt(256));
            }
        }
        byte[] jpeg = jpeg(photo, 100);
        File src = new File(Environment.getExternalStorageDirectory(), "photo.pdf");
        try (PDDocument doc = new PDDocument()) {
            // A6 has room for the 240x160 image drawn at (20, 20) points; the second, blank page
            // checks that pages without images are kept.
            PDPage page = new PDPage(PDRectangle.A6);
            doc.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                content.drawImage(JPEGFactory.createFromByteArray(doc, jpeg), 20, 20, 240, 160);
            }
            doc.addPage(new PDPage(PDRectangle.A6));
            doc.save(src);
        }

        ConvertActivity convert = Host.open("PDF压缩");
        TextView file = convert.findViewById(R.id.fcm_item_file);
        TextView level = convert.findViewById(R.id.fcm_item_level);
        file.performClick();
        Host.choose(convert, src.getPath());
        assertEquals("photo.pdf", file.getText().toString());
        // The size label must be the platform formatter's text for the source's byte length.
        assertEquals(Formatter.formatFileSize(convert, src.length()),
                ((TextView) convert.findViewById(R.id.fcm_item_size)).getText().toString());

        // Expected output comes from re-encoding this decoded bitmap, so the byte comparison holds
        // only when the level's encoder also starts from the decoded JPEG.
        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        String[] labels = {"低", "中", "高"};
        // Level i pairs labels[i] with qualities[i]: 低 80, 中 70, 高 50.
        int[] qualities = {80, 70, 50};
        // Starts at the quality-100 original, so the first level must already be smaller and each
        // later level smaller than the one before.
        int lastSize = jpeg.length;
        for (int i = 0; i < 3; i++) {
            level.performClick();
            Host.pick(i);
            assertEquals(labels[i], level.getText().toString());

            try (PDDocument out = Loader.loadPDF(Host.written(convert.findViewById(R.id.fcm_btn_extract), "已压缩"))) {
                assertEquals(2, out.getNumberOfPages());
                PDResources resources = out.getPage(0).getResources();
                // Page 1 holds a single XObject, so the first name is the photo. Its stream is
                // read raw, without decoding, so the bytes compared are the stored JPEG itself.
                COSStream image = (COSStream) resources.getXObject(resources.getXObjectNames().iterator().next()).getCOSObject();
                assertEquals(COSName.DCT_DECODE, image.getDictionaryObject(COSName.FILTER));
                assertEquals(COSName.XOBJECT, image.getDictionaryObject(COSName.TYPE));
                assertEquals(COSName.IMAGE, image.getDictionaryObject(COSName.SUBTYPE));
                byte[] data;
                try (InputStream in = image.createRawInputStream()) {
                    data = in.readAllBytes();
                }
                assertArrayEquals(jpeg(decoded, qualities[i]), data);
                Bitmap shown = BitmapFactory.decodeByteArray(data, 0, data.length);
                // Re-encoding keeps the full 240x160 pixel size; only the quality changes.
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
}
