// Stand-in for iText's class com.itextpdf.kernel.pdf.PdfResources (iText is AGPL and not used here),
// carried out with PDFBox's PDResources.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.pdmodel.PDResources;

/**
 * A page's resource dictionary (inherited from the page tree when the page has none of its own).
 */
public class PdfResources {

    private final PDResources resources;

    PdfResources(PDResources resources) {
        this.resources = resources;
    }

    /** The resource category, e.g. {@link PdfName#XObject}, or null when the page has none. */
    public PdfDictionary getResource(PdfName resType) {
        if (resources == null) {
            return null;
        }
        COSDictionary category = resources.getCOSObject().getCOSDictionary(resType.cosName());
        return category == null ? null : new PdfDictionary(category);
    }
}
