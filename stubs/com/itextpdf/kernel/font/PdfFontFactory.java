// Stand-in for iText's class com.itextpdf.kernel.font.PdfFontFactory (iText is AGPL and not used
// here), carried out with PDFBox's Standard 14 fonts.
package com.itextpdf.kernel.font;

import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import java.io.IOException;

/**
 * Makes fonts.
 */
public class PdfFontFactory {

    /** One of the 14 standard PDF fonts by name, e.g. "Helvetica". */
    public static PdfFont createFont(String fontProgram) throws IOException {
        Standard14Fonts.FontName name = Standard14Fonts.getMappedFontName(fontProgram);
        if (name == null) {
            throw new IOException("Not a standard PDF font: " + fontProgram);
        }
        return new PdfFont(new PDType1Font(name));
    }
}
