// Stand-in for iText's class com.itextpdf.kernel.colors.Color (iText is AGPL and not used here),
// carried out with PDFBox: the stand-in Canvas sets it as a DeviceRGB fill colour.
package com.itextpdf.kernel.colors;

/**
 * An RGB colour, each component 0..1.
 */
public class Color {

    private final float[] colorValue;

    Color(int red, int green, int blue) {
        this.colorValue = new float[]{red / 255f, green / 255f, blue / 255f};
    }

    public float[] getColorValue() {
        return colorValue;
    }
}
