// Stand-in for iText's class com.itextpdf.kernel.pdf.PdfName (iText is AGPL and not used here),
// carried out with PDFBox's COSName.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.cos.COSName;

/**
 * A PDF name; two names are equal when they spell the same.
 */
public class PdfName extends PdfObject {

    public static final PdfName Type = new PdfName(COSName.TYPE);
    public static final PdfName XObject = new PdfName(COSName.XOBJECT);
    public static final PdfName Subtype = new PdfName(COSName.SUBTYPE);
    public static final PdfName Image = new PdfName(COSName.IMAGE);
    public static final PdfName Width = new PdfName(COSName.WIDTH);
    public static final PdfName Height = new PdfName(COSName.HEIGHT);
    public static final PdfName Filter = new PdfName(COSName.FILTER);
    public static final PdfName DCTDecode = new PdfName(COSName.DCT_DECODE);
    public static final PdfName BitsPerComponent = new PdfName(COSName.BITS_PER_COMPONENT);
    public static final PdfName ColorSpace = new PdfName(COSName.COLORSPACE);
    public static final PdfName DeviceRGB = new PdfName(COSName.DEVICERGB);

    PdfName(COSName name) {
        super(name);
    }

    COSName cosName() {
        return (COSName) cos;
    }

    @Override
    public String toString() {
        return cosName().getName();
    }
}
