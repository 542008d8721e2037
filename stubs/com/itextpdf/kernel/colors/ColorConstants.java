// Stand-in for iText's class com.itextpdf.kernel.colors.ColorConstants (iText is AGPL and not used
// here), carried out with PDFBox (see Color).
package com.itextpdf.kernel.colors;

/**
 * Named colours.
 */
public class ColorConstants {

    public static final Color LIGHT_GRAY = new Color(192, 192, 192);
}
