// Stand-in for iText's class com.itextpdf.kernel.pdf.PdfWriter (iText is AGPL and not used here),
// carried out with PDFBox: the PdfDocument it is given to is saved through it on close.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.pdfwriter.compress.CompressParameters;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The target file of a PdfDocument. As in iText the file is opened (and emptied) at once.
 */
public class PdfWriter implements Closeable {

    // PDFBox reads its deflate level from this system property each time it compresses.
    private static final String DEFLATE_LEVEL = "org.apache.pdfbox.filter.deflatelevel";

    private final OutputStream out;
    private final WriterProperties properties;

    public PdfWriter(File file) throws FileNotFoundException {
        this(file.getPath(), new WriterProperties());
    }

    public PdfWriter(String filename, WriterProperties properties) throws FileNotFoundException {
        this.out = new BufferedOutputStream(new FileOutputStream(filename));
        this.properties = properties;
    }

    /** Saves the document into the target with these properties. */
    void write(PDDocument document) throws IOException {
        CompressParameters compression = properties.fullCompression
                ? CompressParameters.DEFAULT_COMPRESSION : CompressParameters.NO_COMPRESSION;
        String oldLevel = System.getProperty(DEFLATE_LEVEL);
        if (properties.compressionLevel >= 0) {
            System.setProperty(DEFLATE_LEVEL, String.valueOf(properties.compressionLevel));
        }
        try {
            // PDFBox closes the stream it saves to; the buffer keeps the target open until close().
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            document.save(buffer, compression);
            buffer.writeTo(out);
            out.flush();
        } finally {
            if (oldLevel == null) {
                System.clearProperty(DEFLATE_LEVEL);
            } else {
                System.setProperty(DEFLATE_LEVEL, oldLevel);
            }
        }
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
