// Stand-in for iText's enum com.itextpdf.layout.properties.VerticalAlignment (iText is AGPL and not
// used here); the stand-in Canvas places text with PDFBox accordingly.
package com.itextpdf.layout.properties;

/**
 * Vertical placement of text against its anchor point.
 */
public enum VerticalAlignment {
    /** Text's middle on the anchor. */
    MIDDLE
}
