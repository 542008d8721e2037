// Stand-in for iText's class com.itextpdf.kernel.pdf.canvas.PdfCanvas (iText is AGPL and not used
// here), carried out with PDFBox's PDPageContentStream.
package com.itextpdf.kernel.pdf.canvas;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfResources;
import com.itextpdf.kernel.pdf.PdfStream;
import com.itextpdf.kernel.pdf.extgstate.PdfExtGState;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.util.Matrix;

import java.io.IOException;

/**
 * Low-level drawing into a page's new content stream (from PdfPage.newContentStreamAfter()). The
 * resources it uses (fonts, graphics states) are added to that page's resources.
 */
public class PdfCanvas {

    private final PDDocument document;
    private final PDPageContentStream contentStream;

    public PdfCanvas(PdfStream contentStream, PdfResources resources, PdfDocument pdfDocument) throws IOException {
        this.document = pdfDocument.getPDDocument();
        // Appended, compressed, with the old content wrapped in q/Q (PDFBox's resetContext).
        this.contentStream = new PDPageContentStream(document,
                contentStream.getPageAppendedTo(), PDPageContentStream.AppendMode.APPEND, true, true);
    }

    /** For the stand-in layout Canvas: the PDFBox document the page belongs to. */
    public PDDocument getDocument() {
        return document;
    }

    /** For the stand-in layout Canvas: the PDFBox content stream drawn into. */
    public PDPageContentStream getContentStream() {
        return contentStream;
    }

    /** Multiplies the current transformation matrix by [a b c d e f] (the cm operator). */
    public PdfCanvas concatMatrix(double a, double b, double c, double d, double e, double f) throws IOException {
        contentStream.transform(new Matrix((float) a, (float) b, (float) c, (float) d, (float) e, (float) f));
        return this;
    }

    /** Applies the graphics state (the gs operator). */
    public PdfCanvas setExtGState(PdfExtGState extGState) throws IOException {
        contentStream.setGraphicsStateParameters(extGState.getPDExtendedGraphicsState());
        return this;
    }
}
