// Stand-in for iText's class com.itextpdf.kernel.pdf.PdfReader (iText is AGPL and not used here),
// carried out with PDFBox: PdfDocument loads the file through it with Loader.loadPDF.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessRead;
import org.apache.pdfbox.io.RandomAccessReadBufferedFile;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * The source file of a PdfDocument. As in iText the file is opened at once, so a missing file fails here.
 */
public class PdfReader implements Closeable {

    private final RandomAccessRead source;

    public PdfReader(File file) throws IOException {
        this.source = new RandomAccessReadBufferedFile(file);
    }

    public PdfReader(String filename) throws IOException {
        this(new File(filename));
    }

    PDDocument load() throws IOException {
        return Loader.loadPDF(source);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
