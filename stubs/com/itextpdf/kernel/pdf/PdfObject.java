// Stand-in for iText's class com.itextpdf.kernel.pdf.PdfObject (iText is AGPL and not used here),
// carried out with PDFBox: it wraps one of PDFBox's COS objects.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.cos.COSStream;

/**
 * A PDF object: a view on the PDFBox COS object it wraps, so changes go straight into the document.
 */
public class PdfObject {

    final COSBase cos;

    PdfObject(COSBase cos) {
        this.cos = cos;
    }

    /**
     * Wraps a COS object in the matching stand-in type (stream, dictionary, name, number), or null.
     */
    static PdfObject wrap(COSBase base) {
        if (base == null) {
            return null;
        }
        if (base instanceof COSStream) {
            return new PdfStream((COSStream) base);
        }
        if (base instanceof COSDictionary) {
            return new PdfDictionary((COSDictionary) base);
        }
        if (base instanceof COSName) {
            return new PdfName((COSName) base);
        }
        if (base instanceof COSNumber) {
            return new PdfNumber((COSNumber) base);
        }
        return new PdfObject(base);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PdfObject && cos.equals(((PdfObject) o).cos);
    }

    @Override
    public int hashCode() {
        return cos.hashCode();
    }
}
