// Stand-in for iText's class com.itextpdf.kernel.pdf.WriterProperties (iText is AGPL and not used
// here), carried out with PDFBox: PdfWriter hands these settings to PDDocument.save.
package com.itextpdf.kernel.pdf;

/**
 * How a PdfWriter writes its document.
 */
public class WriterProperties {

    // -1: the deflater's default level.
    int compressionLevel = -1;
    boolean fullCompression;

    /** Deflate level (0-9) for the streams and object streams PDFBox compresses while saving. */
    public WriterProperties setCompressionLevel(int compressionLevel) {
        this.compressionLevel = compressionLevel;
        return this;
    }

    /** Full compression: objects packed into compressed object streams with a cross-reference stream. */
    public WriterProperties setFullCompressionMode(boolean fullCompressionMode) {
        this.fullCompression = fullCompressionMode;
        return this;
    }
}
