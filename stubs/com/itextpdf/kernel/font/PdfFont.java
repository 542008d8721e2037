// Stand-in for iText's class com.itextpdf.kernel.font.PdfFont (iText is AGPL and not used here),
// carried out with PDFBox's PDFont.
package com.itextpdf.kernel.font;

import org.apache.fontbox.ttf.TTFParser;
import org.apache.fontbox.ttf.TrueTypeCollection;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.io.RandomAccessReadBufferedFile;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A font to draw text with. A standard font (Helvetica) shows Latin text only; text it cannot show
 * (e.g. Chinese) is drawn with a TrueType CJK font of the machine (Debian's fonts-wqy-microhei gives
 * one), embedded as a subset. Without such a font the characters the standard font lacks are left out.
 */
public class PdfFont {

    private static final String FONT_DIR = "/usr/share/fonts";

    // The CJK font, looked for once; it stays open because PDFBox subsets it when a document is saved.
    private static TrueTypeFont cjkFont;
    private static boolean cjkSearched;

    private final PDFont standardFont;
    private final Map<PDDocument, PDFont> embedded = new WeakHashMap<>();

    PdfFont(PDFont standardFont) {
        this.standardFont = standardFont;
    }

    /**
     * For the stand-in Canvas: the PDFBox font to draw text with in document, the standard font if it
     * shows all of text, else the CJK font when the machine has one.
     */
    public PDFont getFontFor(PDDocument document, String text) throws IOException {
        if (showableText(standardFont, text).equals(text)) {
            return standardFont;
        }
        TrueTypeFont cjk = findCjkFont();
        if (cjk == null) {
            return standardFont;
        }
        PDFont font = embedded.get(document);
        if (font == null) {
            font = PDType0Font.load(document, cjk, true);
            embedded.put(document, font);
        }
        return font;
    }

    /** For the stand-in Canvas: text without the characters font has no glyph for. */
    public static String showableText(PDFont font, String text) {
        StringBuilder shown = new StringBuilder();
        text.codePoints().forEach(cp -> {
            String ch = new String(Character.toChars(cp));
            try {
                font.encode(ch);
                shown.append(ch);
            } catch (IllegalArgumentException | IOException e) {
                // no glyph: left out
            }
        });
        return shown.toString();
    }

    /** The first TrueType-outline font under /usr/share/fonts that has a glyph for 中, or null. */
    private static synchronized TrueTypeFont findCjkFont() {
        if (cjkSearched) {
            return cjkFont;
        }
        cjkSearched = true;
        List<Path> files;
        try (Stream<Path> walk = Files.walk(Paths.get(FONT_DIR))) {
            files = walk.filter(p -> {
                String name = p.getFileName().toString().toLowerCase();
                return name.endsWith(".ttf") || name.endsWith(".ttc");
            }).sorted().collect(Collectors.toList());
        } catch (IOException e) {
            return null;
        }
        for (Path path : files) {
            File file = path.toFile();
            try {
                if (file.getName().toLowerCase().endsWith(".ttc")) {
                    TrueTypeCollection collection = new TrueTypeCollection(file);
                    List<TrueTypeFont> fonts = new ArrayList<>();
                    collection.processAllFonts(fonts::add);
                    for (TrueTypeFont font : fonts) {
                        if (hasChinese(font)) {
                            cjkFont = font;
                            return font;
                        }
                    }
                    collection.close();
                } else {
                    TrueTypeFont font = new TTFParser().parse(new RandomAccessReadBufferedFile(file));
                    if (hasChinese(font)) {
                        cjkFont = font;
                        return font;
                    }
                    font.close();
                }
            } catch (IOException | RuntimeException e) {
                // unreadable font file: try the next
            }
        }
        return null;
    }

    // PDFBox embeds TrueType outlines (glyf) only, not CFF-based OpenType.
    private static boolean hasChinese(TrueTypeFont font) throws IOException {
        return font.getTableMap().containsKey("glyf")
                && font.getUnicodeCmapLookup(false) != null
                && font.getUnicodeCmapLookup(false).getGlyphId('中') > 0;
    }
}
