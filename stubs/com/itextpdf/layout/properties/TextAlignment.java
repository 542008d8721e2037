// Stand-in for iText's enum com.itextpdf.layout.properties.TextAlignment (iText is AGPL and not used
// here); the stand-in Canvas places text with PDFBox accordingly.
package com.itextpdf.layout.properties;

/**
 * Horizontal placement of text against its anchor point.
 */
public enum TextAlignment {
    /** Text centred on the anchor. */
    CENTER
}
