// Stand-in for iText's class com.itextpdf.layout.Canvas (iText is AGPL and not used here), carried
// out with PDFBox: text is drawn into the PdfCanvas's PDPageContentStream.
package com.itextpdf.layout;

import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.properties.TextAlignment;
import com.itextpdf.layout.properties.VerticalAlignment;

import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDFontDescriptor;
import org.apache.pdfbox.util.Matrix;

import java.io.IOException;

/**
 * Places text on a PdfCanvas; close() ends the page's new content stream.
 */
public class Canvas {

    private final PdfCanvas pdfCanvas;

    public Canvas(PdfCanvas pdfCanvas, Rectangle rootArea) {
        this.pdfCanvas = pdfCanvas;
    }

    /**
     * Draws the paragraph's text anchored at (x, y) in page units and turned radAngle radians
     * counter-clockwise about that point. Only CENTER / MIDDLE exist here: the text's centre is on the
     * anchor. pageNumber is not used: the canvas belongs to one page already.
     */
    public Canvas showTextAligned(Paragraph p, float x, float y, int pageNumber,
                                  TextAlignment textAlign, VerticalAlignment vertAlign, float radAngle) throws IOException {
        PDPageContentStream stream = pdfCanvas.getContentStream();
        PDFont font = p.getFont().getFontFor(pdfCanvas.getDocument(), p.getText());
        String text = PdfFont.showableText(font, p.getText());
        if (text.isEmpty()) {
            return this;
        }
        float size = p.getFontSize();
        float width = font.getStringWidth(text) / 1000 * size;
        // The middle between ascender and descender lies this far above the baseline.
        PDFontDescriptor descriptor = font.getFontDescriptor();
        float middle = descriptor != null
                ? (descriptor.getAscent() + descriptor.getDescent()) / 2 / 1000 * size
                : 0.35f * size;

        stream.saveGraphicsState();
        stream.transform(Matrix.getTranslateInstance(x, y));
        stream.transform(Matrix.getRotateInstance(radAngle, 0, 0));
        stream.beginText();
        stream.setFont(font, size);
        if (p.getFontColor() != null) {
            float[] rgb = p.getFontColor().getColorValue();
            stream.setNonStrokingColor(rgb[0], rgb[1], rgb[2]);
        }
        stream.newLineAtOffset(-width / 2, -middle);
        stream.showText(text);
        stream.endText();
        stream.restoreGraphicsState();
        return this;
    }

    /** Ends the content stream. */
    public void close() throws IOException {
        pdfCanvas.getContentStream().close();
    }
}
