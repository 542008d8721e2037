// Robolectric shadow standing in for the host's android.graphics.pdf.PdfDocument, which Robolectric
// lacks (startPage fails there): each page is drawn on a page-sized Bitmap and kept as an image page
// of an Apache PDFBox document.
package pdfshadows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Pages are rasterised at one pixel per point (the page size in PageInfo), on white paper, and
 * stored losslessly. writeTo leaves the stream open, as Android does.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    private final PDDocument document = new PDDocument();
    private Bitmap pageBitmap;

    // Android's constructor opens a native document; here the PDFBox document above is the document.
    @Implementation
    protected void __constructor__() {
    }

    /** A page whose canvas draws on a white page-sized bitmap, clipped to and moved by the content rect. */
    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        pageBitmap = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(pageBitmap);
        canvas.drawColor(Color.WHITE);
        Rect content = pageInfo.getContentRect();
        canvas.clipRect(content);
        canvas.translate(content.left, content.top);
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, canvas),
                ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
    }

    /** Adds the page's bitmap to the document as a page of the same size in points. */
    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        int width = pageBitmap.getWidth();
        int height = pageBitmap.getHeight();
        int[] pixels = new int[width * height];
        pageBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        pageBitmap.recycle();
        pageBitmap = null;

        PDPage pdfPage = new PDPage(new PDRectangle(width, height));
        document.addPage(pdfPage);
        try (PDPageContentStream stream = new PDPageContentStream(document, pdfPage)) {
            PDImageXObject picture = LosslessFactory.createFromImage(document, image);
            stream.drawImage(picture, 0, 0, width, height);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // As on Android, the page's canvas is gone once the page is finished.
        ReflectionHelpers.setField(page, "mCanvas", null);
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        // PDFBox closes the stream it saves to; the caller's stream stays open.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        document.save(buffer);
        buffer.writeTo(out);
        out.flush();
    }

    @Implementation
    protected void close() {
        try {
            document.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
