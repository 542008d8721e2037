// Stand-in for iText's class com.itextpdf.io.source.ByteArrayOutputStream (iText is AGPL and not used
// here), carried out with the JDK's java.io.ByteArrayOutputStream, as the PDFBox-backed stand-ins need
// nothing more of it.
package com.itextpdf.io.source;

/**
 * An in-memory output stream; {@code toByteArray()} gives what was written.
 */
public class ByteArrayOutputStream extends java.io.ByteArrayOutputStream {
}
