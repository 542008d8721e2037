// Stand-in for iText's class com.itextpdf.kernel.pdf.PdfNumber (iText is AGPL and not used here),
// carried out with PDFBox's COSInteger / COSNumber.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.cos.COSInteger;
import org.apache.pdfbox.cos.COSNumber;

/**
 * A PDF number.
 */
public class PdfNumber extends PdfObject {

    public PdfNumber(int value) {
        super(COSInteger.get(value));
    }

    PdfNumber(COSNumber number) {
        super(number);
    }
}
