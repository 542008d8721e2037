// Stand-in for iText's class com.itextpdf.kernel.utils.PdfMerger (iText is AGPL and not used here),
// carried out with PDFBox's Splitter and PDFMergerUtility.
package com.itextpdf.kernel.utils;

import com.itextpdf.kernel.pdf.PdfDocument;

import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.multipdf.Splitter;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;

/**
 * Appends page ranges of other documents to a destination document.
 */
public class PdfMerger {

    private final PdfDocument destination;

    public PdfMerger(PdfDocument destination) {
        this.destination = destination;
    }

    /**
     * Appends pages fromPage..toPage (1-based, inclusive) of from. The pages are copied, so from may be
     * closed before the destination is written.
     */
    public PdfMerger merge(PdfDocument from, int fromPage, int toPage) throws IOException {
        Splitter splitter = new Splitter();
        splitter.setStartPage(fromPage);
        splitter.setEndPage(toPage);
        splitter.setSplitAtPage(toPage - fromPage + 1);
        PDFMergerUtility merger = new PDFMergerUtility();
        for (PDDocument part : splitter.split(from.getPDDocument())) {
            try {
                merger.appendDocument(destination.getPDDocument(), part);
            } finally {
                part.close();
            }
        }
        return this;
    }
}
