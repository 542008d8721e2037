// Stand-in for iText's class com.itextpdf.kernel.pdf.PdfStream (iText is AGPL and not used here),
// carried out with PDFBox's COSStream.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.List;

/**
 * A PDF stream: its dictionary plus its data.
 */
public class PdfStream extends PdfDictionary {

    // As in iText, getBytes() leaves image codecs undone, so a JPEG image's bytes come back as the JPEG.
    private static final List<String> KEPT_FILTERS =
            Arrays.asList(COSName.DCT_DECODE.getName(), COSName.JPX_DECODE.getName());

    private final PDPage appendedTo;

    PdfStream(COSStream stream) {
        this(stream, null);
    }

    /** A content stream that PdfCanvas appends to the page's contents (see PdfPage.newContentStreamAfter). */
    PdfStream(COSStream stream, PDPage appendedTo) {
        super(stream);
        this.appendedTo = appendedTo;
    }

    /** For the stand-in PdfCanvas: the page this new content stream goes after, or null. */
    public PDPage getPageAppendedTo() {
        return appendedTo;
    }

    /**
     * The stream's data with its filters undone, except DCTDecode and JPXDecode.
     */
    public byte[] getBytes() {
        try (InputStream in = new PDStream((COSStream) cos).createInputStream(KEPT_FILTERS)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Replaces the data with these bytes, stored as given. As in iText the stream's /Filter and
     * /DecodeParms go, so a caller that sets encoded bytes names their filter afterwards.
     */
    public void setData(byte[] bytes) {
        COSStream stream = (COSStream) cos;
        stream.removeItem(COSName.FILTER);
        stream.removeItem(COSName.DECODE_PARMS);
        try (OutputStream out = stream.createRawOutputStream()) {
            out.write(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
