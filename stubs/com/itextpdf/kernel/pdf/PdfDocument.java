// Stand-in for iText's class com.itextpdf.kernel.pdf.PdfDocument (iText is AGPL and not used here),
// carried out with PDFBox's PDDocument.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * A PDF read from a PdfReader, written to a PdfWriter, or both (read, changed, written elsewhere).
 * close() writes the document to the writer, then releases the files.
 */
public class PdfDocument implements Closeable {

    private final PDDocument document;
    private final PdfReader reader;
    private final PdfWriter writer;
    private boolean closed;

    /** A new, empty document. */
    public PdfDocument(PdfWriter writer) {
        this.document = new PDDocument();
        this.reader = null;
        this.writer = writer;
    }

    /** A document opened for reading only. */
    public PdfDocument(PdfReader reader) throws IOException {
        this(reader, null);
    }

    /** A document read from reader, written with its changes to writer on close. */
    public PdfDocument(PdfReader reader, PdfWriter writer) throws IOException {
        this.document = reader.load();
        this.reader = reader;
        this.writer = writer;
    }

    /** For the other stand-ins: the PDFBox document. */
    public PDDocument getPDDocument() {
        return document;
    }

    public int getNumberOfPages() {
        return document.getNumberOfPages();
    }

    /** Page by number, counted from 1. */
    public PdfPage getPage(int pageNum) {
        return new PdfPage(document.getPage(pageNum - 1));
    }

    /** Writes the document (when it has a writer) and closes it; an I/O failure is thrown unchecked, as iText does. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            try {
                if (writer != null) {
                    writer.write(document);
                }
            } finally {
                document.close();
                if (writer != null) {
                    writer.close();
                }
                if (reader != null) {
                    reader.close();
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
