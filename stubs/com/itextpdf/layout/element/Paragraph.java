// Stand-in for iText's class com.itextpdf.layout.element.Paragraph (iText is AGPL and not used here):
// the text and its style, which the stand-in Canvas draws with PDFBox.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.font.PdfFont;

/**
 * One line of text with its font, size (points) and colour.
 */
public class Paragraph {

    private final String text;
    private PdfFont font;
    private float fontSize = 12;
    private Color fontColor;

    public Paragraph(String text) {
        this.text = text;
    }

    public Paragraph setFont(PdfFont font) {
        this.font = font;
        return this;
    }

    public Paragraph setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public Paragraph setFontColor(Color fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public String getText() {
        return text;
    }

    public PdfFont getFont() {
        return font;
    }

    public float getFontSize() {
        return fontSize;
    }

    /** The colour, or null for the content stream's current (black by default). */
    public Color getFontColor() {
        return fontColor;
    }
}
