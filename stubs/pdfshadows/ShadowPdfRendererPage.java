// Robolectric shadow standing in for the host's android.graphics.pdf.PdfRenderer.Page, which
// Robolectric lacks: sizes and rendering come from Apache PDFBox (see ShadowPdfRenderer).
package pdfshadows;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.RenderDestination;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * One page of a ShadowPdfRenderer. Sizes are in points (1/72 inch), as the page shows (its crop box,
 * turned by its /Rotate).
 */
@Implements(PdfRenderer.Page.class)
public class ShadowPdfRendererPage {

    private ShadowPdfRenderer renderer;
    private int index;
    private int width;
    private int height;

    @Implementation
    protected void __constructor__(PdfRenderer renderer, int index) {
        this.renderer = Shadow.extract(renderer);
        this.index = index;
        PDPage page = this.renderer.getDocument().getPage(index);
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        this.width = (int) (turned ? box.getHeight() : box.getWidth());
        this.height = (int) (turned ? box.getWidth() : box.getHeight());
    }

    @Implementation
    protected int getWidth() {
        return width;
    }

    @Implementation
    protected int getHeight() {
        return height;
    }

    /**
     * Draws the page over the bitmap's pixels, as Android does: areas the page leaves empty keep what the
     * bitmap had. Without a transform the page is stretched over destClip (or the whole bitmap);
     * drawing is clipped to destClip.
     */
    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        int bitmapWidth = destination.getWidth();
        int bitmapHeight = destination.getHeight();
        Rect clip = destClip != null ? destClip : new Rect(0, 0, bitmapWidth, bitmapHeight);

        AffineTransform pageToBitmap;
        if (transform == null) {
            pageToBitmap = AffineTransform.getTranslateInstance(clip.left, clip.top);
            pageToBitmap.scale((float) clip.width() / width, (float) clip.height() / height);
        } else {
            float[] m = new float[9];
            transform.getValues(m);
            pageToBitmap = new AffineTransform(m[Matrix.MSCALE_X], m[Matrix.MSKEW_Y], m[Matrix.MSKEW_X],
                    m[Matrix.MSCALE_Y], m[Matrix.MTRANS_X], m[Matrix.MTRANS_Y]);
        }

        // The page on a transparent layer, one unit per point before the transform.
        BufferedImage layer = new BufferedImage(bitmapWidth, bitmapHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = layer.createGraphics();
        g.setBackground(new java.awt.Color(0, 0, 0, 0));
        g.clipRect(clip.left, clip.top, clip.width(), clip.height());
        g.transform(pageToBitmap);
        try {
            renderer.getRenderer().renderPageToGraphics(index, g, 1f, 1f,
                    renderMode == PdfRenderer.Page.RENDER_MODE_FOR_PRINT ? RenderDestination.PRINT : RenderDestination.VIEW);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            g.dispose();
        }

        // Composed over the bitmap's pixels.
        int[] pixels = new int[bitmapWidth * bitmapHeight];
        destination.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        BufferedImage base = new BufferedImage(bitmapWidth, bitmapHeight, BufferedImage.TYPE_INT_ARGB);
        base.setRGB(0, 0, bitmapWidth, bitmapHeight, pixels, 0, bitmapWidth);
        Graphics2D composer = base.createGraphics();
        composer.drawImage(layer, 0, 0, null);
        composer.dispose();
        base.getRGB(0, 0, bitmapWidth, bitmapHeight, pixels, 0, bitmapWidth);
        destination.setPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
    }

    @Implementation
    protected void close() {
        renderer = null;
    }
}
