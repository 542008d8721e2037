// Stand-in for iText's class com.itextpdf.kernel.pdf.PdfPage (iText is AGPL and not used here),
// carried out with PDFBox's PDPage.
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.Rectangle;

import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

/**
 * One page of a PdfDocument.
 */
public class PdfPage {

    private final PDPage page;

    PdfPage(PDPage page) {
        this.page = page;
    }

    public PdfResources getResources() {
        return new PdfResources(page.getResources());
    }

    /** The page's media box, in points. */
    public Rectangle getPageSize() {
        PDRectangle box = page.getMediaBox();
        return new Rectangle(box.getLowerLeftX(), box.getLowerLeftY(), box.getWidth(), box.getHeight());
    }

    /**
     * A new content stream drawn after the page's existing content. PDFBox writes it when a PdfCanvas
     * is opened on it, with the old content wrapped in q/Q so the new drawing starts from the default
     * graphics state.
     */
    public PdfStream newContentStreamAfter() {
        return new PdfStream(new COSStream(), page);
    }
}
