// Stand-in for iText's class com.itextpdf.kernel.pdf.extgstate.PdfExtGState (iText is AGPL and not
// used here), carried out with PDFBox's PDExtendedGraphicsState.
package com.itextpdf.kernel.pdf.extgstate;

import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;

/**
 * An extended graphics state (ExtGState) dictionary.
 */
public class PdfExtGState {

    private final PDExtendedGraphicsState state = new PDExtendedGraphicsState();

    /** Opacity (0..1) of what is filled afterwards, text included: /ca. */
    public PdfExtGState setFillOpacity(float fillingAlphaConstant) {
        state.setNonStrokingAlphaConstant(fillingAlphaConstant);
        return this;
    }

    /** For the stand-in PdfCanvas: the PDFBox graphics state. */
    public PDExtendedGraphicsState getPDExtendedGraphicsState() {
        return state;
    }
}
