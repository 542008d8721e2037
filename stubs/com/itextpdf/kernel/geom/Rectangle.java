// Stand-in for iText's class com.itextpdf.kernel.geom.Rectangle (iText is AGPL and not used here),
// carried out with PDFBox: PdfPage fills it from PDFBox's page box.
package com.itextpdf.kernel.geom;

/**
 * A rectangle in PDF units (points), from its lower-left corner.
 */
public class Rectangle {

    private final float x;
    private final float y;
    private final float width;
    private final float height;

    public Rectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
