// Stand-in for iText's class com.itextpdf.kernel.pdf.PdfDictionary (iText is AGPL and not used here),
// carried out with PDFBox's COSDictionary.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSNumber;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A PDF dictionary. Values are read through indirect references, as iText does.
 */
public class PdfDictionary extends PdfObject {

    PdfDictionary(COSDictionary dictionary) {
        super(dictionary);
    }

    COSDictionary dict() {
        return (COSDictionary) cos;
    }

    public Set<PdfName> keySet() {
        Set<PdfName> keys = new LinkedHashSet<>();
        for (COSName key : dict().keySet()) {
            keys.add(new PdfName(key));
        }
        return keys;
    }

    public PdfObject get(PdfName key) {
        return wrap(dict().getDictionaryObject(key.cosName()));
    }

    /** The value as a name, or null when it is missing or of another type. */
    public PdfName getAsName(PdfName key) {
        COSBase value = dict().getDictionaryObject(key.cosName());
        return value instanceof COSName ? new PdfName((COSName) value) : null;
    }

    /** The value as an int, or null when it is missing or not a number. */
    public Integer getAsInt(PdfName key) {
        COSBase value = dict().getDictionaryObject(key.cosName());
        return value instanceof COSNumber ? ((COSNumber) value).intValue() : null;
    }

    public void put(PdfName key, PdfObject value) {
        dict().setItem(key.cosName(), value.cos);
    }

    /** Removes every entry. */
    public void clear() {
        dict().clear();
    }
}
