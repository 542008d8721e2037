/*
 * Gathers static helpers for a document tool: writing text and copying files, rendering PDF pages
 * to JPEG files or in-memory bitmaps with Android's PdfRenderer, and building new PDFs from images
 * with Android's PdfDocument. iText handles edits that need an existing PDF's object structure:
 * merging, splitting by page range, stamping a text watermark and recompressing embedded images.
 * The methods share no state; each opens and closes its own readers, writers and renderers. Most
 * report failure by printing the stack trace and returning false, null, an empty list or -1 rather
 * than throwing, so callers must check the return value.
 */
package com.selrovio.minibox.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;

import com.itextpdf.io.source.ByteArrayOutputStream;
import com.itextpdf.kernel.colors.ColorConstants;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDictionary;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfName;
import com.itextpdf.kernel.pdf.PdfNumber;
import com.itextpdf.kernel.pdf.PdfObject;
import com.itextpdf.kernel.pdf.PdfPage;
import com.itextpdf.kernel.pdf.PdfReader;
import com.itextpdf.kernel.pdf.PdfStream;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.pdf.WriterProperties;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.kernel.pdf.extgstate.PdfExtGState;
import com.itextpdf.kernel.utils.PdfMerger;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.properties.TextAlignment;
import com.itextpdf.layout.properties.VerticalAlignment;
import com.selrovio.minibox.bean.DocumentParam;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DocumentUtil {


    /**
     * 将字符串内容写入文件
     *
     * @param filePath ：文件路径
     * @param content：字符串內容
     */
    public static boolean writeTextToFile(String filePath, String content) {
        File file = new File(filePath);
        File fileDir = file.getParentFile();
        // Parent directories are created before the existence check, so they can remain on disk
        // even when the method then returns false.
        if (null != fileDir && !fileDir.exists()) {
            fileDir.mkdirs();
        }
        // An existing file is left untouched and reported as false; content is only written to a
        // path that does not exist yet.
        if (file.exists()) {
            return false;
        }
        // The writer encodes content as UTF-8 whatever the platform default is, and the false flag
        // makes the stream truncate rather than append.
        try (FileOutputStream out = new FileOutputStream(file, false);
             OutputStreamWriter osw = new OutputStreamWriter(out, StandardCharsets.UTF_8)) {
            osw.write(content);
            osw.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public static boolean copyFile(String frompath, String topath) {
        File fromfile = new File(frompath);
        File tofile = new File(topath);

        // Only an existing regular file is copied; a missing source or a directory returns false
        // before any destination directory is created.
        if (!fromfile.exists() || !fromfile.isFile()) {
            return false;
        }

        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            File fileDir = tofile.getParentFile();
            if (null != fileDir && !fileDir.exists()) {
                fileDir.mkdirs();
            }
            in = new FileInputStream(fromfile);
            // Opening the output stream creates or truncates the destination, so an existing
            // target file is overwritten.
            out = new FileOutputStream(tofile);
            int length = 0;
            byte[] buf = new byte[4096];
            // Copies in 4096-byte chunks; read returns -1 at end of stream, which ends the loop.
            while ((length = in.read(buf)) > 0) {
                out.write(buf, 0, length);
            }
            out.flush();
            // The finally block still runs after this return, so both streams are closed on
            // success; an IOException while closing is only printed and does not change the
            // result.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached only after an IOException while opening, reading or writing.
        return false;
    }


    /**
     * pdf转图片
     *
     * @param pdfPath
     * @param targetDirPath
     */
    public static boolean pdfToImageFile(Context context, String pdfPath, String targetDirPath, DocumentParam[] paramsArr, int[] pageChosen) {
        // paramsArr[0] picks which pages to render and paramsArr[1] picks the JPEG quality, so the
        // array needs at least two entries; pageChosen holds zero-based page indices.
        try {
            ParcelFileDescriptor mFileDescriptor = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer mPdfRenderer = new PdfRenderer(mFileDescriptor);

            // Quality stays 50 for any value other than the two named levels; DOC_QUALITY_MDI
            // gives 75 and DOC_QUALITY_HIGH gives 100.
            int quality = 50;
            switch (paramsArr[1]) {
                case DOC_QUALITY_MDI:
                    quality = 75;
                    break;
                case DOC_QUALITY_HIGH:
                    quality = 100;
                    break;
                default:
                    break;
            }

            switch (paramsArr[0]) {
                case DOC_DEFAULT:
                    // Renders every page in order; savePdfImage closes each page, which
                    // PdfRenderer requires before the next openPage call.
                    for (int index = 0; index < mPdfRenderer.getPageCount(); index++) {
                        PdfRenderer.Page mCurrentPage = mPdfRenderer.openPage(index);
                        savePdfImage(context, mCurrentPage, pdfPath, targetDirPath, quality, index);
                    }
                    break;
                case DOC_PAGE_COUNT:
                    if (pageChosen != null) {
                        // Renders only the single zero-based index in pageChosen[0]; a null
                        // pageChosen renders nothing and the method still returns true.
                        PdfRenderer.Page mCurrentPage = mPdfRenderer.openPage(pageChosen[0]);
                        savePdfImage(context, mCurrentPage, pdfPath, targetDirPath, quality, pageChosen[0]);
                    }
                    break;
                case DOC_PAGE_SCOPE:
                    if (pageChosen != null) {
                        // The range is half-open: pageChosen = {2, 5} renders indices 2, 3 and 4,
                        // saved as images numbered 3 to 5.
                        for (int index = pageChosen[0]; index < pageChosen[1]; index++) {
                            PdfRenderer.Page mCurrentPage = mPdfRenderer.openPage(index);
                            savePdfImage(context, mCurrentPage, pdfPath, targetDirPath, quality, index);
                        }
                    }
                    break;
            }

            // Exceptions from opening the file, an out-of-range index or writing an image all end
            // in false.
            mPdfRenderer.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;

    }

    private static void savePdfImage(Context context, PdfRenderer.Page pageItem, String pdfPath, String targetDirPath, int quality, int pageIndex) throws Exception {
        File file = new File(pdfPath);

        // densityDpi / 72 is integer division done before the multiplication, so the scale is a
        // whole number: at 420 dpi it is 5 and a 595-point-wide page becomes 2975 pixels wide; a
        // density under 72 gives a factor of 0.
        int width = context.getResources().getDisplayMetrics().densityDpi / 72 * pageItem.getWidth();
        int height = context.getResources().getDisplayMetrics().densityDpi / 72 * pageItem.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // The white fill gives areas the page leaves transparent a white background, since JPEG
        // has no alpha channel.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        Rect mtRect = new Rect(0, 0, width, height);
        // Rendering into the full-bitmap rectangle scales the page to the computed size; the page
        // is closed straight after so the renderer can open the next one.
        pageItem.render(bitmap, mtRect, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        pageItem.close();

        // Images go into a subfolder named after the PDF with ".pdf" removed; e.g. report.pdf at
        // page index 0 becomes <target>/report/report.pdf_convert1.jpg.
        String pdfName = file.getName().replace(".pdf", "");
        File imgFile = new File(targetDirPath + "/" + pdfName);
        if (!imgFile.mkdirs()) {
            imgFile.mkdirs();
        }
        imgFile = new File(targetDirPath + "/" + pdfName + "/" + file.getName() + "_convert" + (pageIndex + 1) + ".jpg");
        FileOutputStream fos = new FileOutputStream(imgFile);
        // quality is the 0–100 JPEG quality chosen by pdfToImageFile.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        fos.close();
    }

    /**
     * pdf合并
     *
     * @param pdfSourceArr
     * @param dest
     * @return
     */
    public static boolean mergePdfFiles(List<String> pdfSourceArr, File dest) {
        // The parent directory of dest is created when missing.
        if (!dest.getParentFile().exists()) {
            dest.getParentFile().mkdirs();
        }
        // The writer creates dest at once, and closing the merged document when the try ends
        // writes it out.
        try (PdfDocument pdf = new PdfDocument(new PdfWriter(dest))) {
            PdfMerger merger = new PdfMerger(pdf);
            for (String pdfPath : pdfSourceArr) {
                // Each source is copied whole, pages 1 to its page count, in list order; a source
                // failing with IOException is skipped and merging goes on, so true can come back
                // with fewer pages than listed.
                try (PdfDocument sourcePdf = new PdfDocument(new PdfReader(pdfPath))) {
                    merger.merge(sourcePdf, 1, sourcePdf.getNumberOfPages());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * pdf文件压缩
     *
     * @param sourceFile
     * @param targetFile
     * @param compressionRatio(质量因子)
     * @return
     */
    public static boolean compressPdf(File sourceFile, File targetFile, float compressionRatio) {
        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }
        PdfReader reader = null;
        PdfWriter writer = null;
        PdfDocument pdfDoc = null;
        try {
            // 优化压缩参数
            WriterProperties properties = new WriterProperties().setCompressionLevel(9)
                    .setFullCompressionMode(true);

            // Opening with both a reader and a writer puts iText in stamping mode, so the whole
            // source is written to targetFile on close, with the image streams changed here
            // replaced.
            reader = new PdfReader(sourceFile);
            // The properties ask for the highest deflate level, 9, and full compression, which
            // also packs objects and the cross-reference table into compressed streams.
            writer = new PdfWriter(targetFile.getPath(), properties);
            pdfDoc = new PdfDocument(reader, writer);

            // 遍历所有页面
            for (int i = 1; i <= pdfDoc.getNumberOfPages(); ++i) {
                // Only images named directly in each page's XObject resources are visited; images
                // inside form XObjects are not reached. iText numbers pages from 1.
                PdfDictionary pageDict = pdfDoc.getPage(i).getResources().getResource(PdfName.XObject);
                if (pageDict != null) {
                    for (PdfName imgName : pageDict.keySet()) {
                        PdfObject obj = pageDict.get(imgName);
                        if (obj instanceof PdfStream) {
                            PdfStream pdfStream = (PdfStream) obj;
                            PdfName subType = pdfStream.getAsName(PdfName.Subtype);
                            // Form XObjects and other stream types are left as they are;
                            // recompressImage's result is ignored, so an image it cannot decode
                            // keeps its original data.
                            if (PdfName.Image.equals(subType)) {
                                // 执行图片重新编码
                                recompressImage(pdfStream, compressionRatio);
                            }
                        }
                    }
                }
            }
            // Closing pdfDoc in the finally block is what writes the target file; if that fails,
            // false is returned instead.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // If pdfDoc was never built, reader and writer are closed one by one; otherwise
            // closing pdfDoc closes both and writes the target file.
            if (pdfDoc == null) {
                if (reader != null)
                    try {
                        reader.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                if (writer != null)
                    try {
                        writer.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            } else {
                try {
                    pdfDoc.close(); // 关闭文档时自动释放资源
                } catch (Exception e) {
                    e.printStackTrace();
                    // A return inside finally overrides the earlier return true, so a failure
                    // while writing on close yields false.
                    return false;
                }
            }
        }

        // Reached after any exception in the try; the finally block has already released whatever
        // had been opened.
        return false;
    }

    /**
     * 图片合并为pdf
     *
     * @param imgSrcPath 需要合并的图片
     * @param destDir    输出目标路径
     * @param pageSize   内容单页面尺寸 A4, A5, 4R
     * @return
     */
    public static boolean imageToPdfFile(List<String> imgSrcPath,
                                         String destDir,
                                         DocumentParam pageSize) {
        // Any null argument returns false before any directory or document is created.
        if (imgSrcPath == null || destDir == null || pageSize == null) {
            return false;
        }
        // destDir is a directory; the output file name is generated inside it.
        File file = new File(destDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        try {
            //文档
            android.graphics.pdf.PdfDocument doc = new android.graphics.pdf.PdfDocument();

            int width = 0;
            int height = 0;

            for (int index = 0; index < imgSrcPath.size(); index++) {
                String pic = imgSrcPath.get(index);
                // decodeFile returns null for a path it cannot read or decode, and the following
                // getWidth or zoomImg call then throws, ending the whole conversion with false.
                Bitmap bit = BitmapFactory.decodeFile(pic);

                // Page sizes are in PostScript points, 1/72 inch: A4 is 595×841, A5 419×595, 4R
                // 289×430. DOC_DEFAULT keeps the image's pixel size as the page size and draws it
                // unscaled.
                switch (pageSize) {
                    case DOC_DEFAULT:
                        width = bit.getWidth();
                        height = bit.getHeight();
                        break;
                    case DOC_SIZE_A4:
                        width = 595;
                        height = 841;
                        bit = zoomImg(bit, width, height);
                        break;
                    case DOC_SIZE_A5:
                        width = 419;
                        height = 595;
                        bit = zoomImg(bit, width, height);
                        break;
                    case DOC_SIZE_4R:
                        width = 289;
                        height = 430;
                        bit = zoomImg(bit, width, height);
                        break;
                }

                android.graphics.pdf.PdfDocument.PageInfo pageInfo = new android.graphics.pdf.PdfDocument.PageInfo.Builder(width, height, imgSrcPath.size()).create();
                //一页
                android.graphics.pdf.PdfDocument.Page page = doc.startPage(pageInfo);
                Canvas canvas = page.getCanvas();

                // The bitmap is drawn at the page origin at one pixel per point, so after zoomImg
                // it exactly covers the page, e.g. 595×841 pixels on an A4 page.
                canvas.drawBitmap(bit, 0, 0, null);

                //完成一页
                doc.finishPage(page);
            }

            // The current time in milliseconds makes the file name differ between calls made at
            // different moments.
            String pdfPathName = destDir + "/new_pdf" + System.currentTimeMillis() + ".pdf";
            FileOutputStream out = new FileOutputStream(pdfPathName);

            //落盘
            doc.writeTo(out);
            // The document is written to the stream before either is closed; doc.close then
            // releases the document's page data.
            out.close();
            //关闭
            doc.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }


    /**
     * 单张图片转为pdf
     *
     * @param imgSrcBit 需要转换的图片
     * @param destDir   输出目标路径
     * @param pageSize  内容单页面尺寸 A4, A5, 4R
     * @return
     */
    public static boolean imageToPdfFile(Bitmap imgSrcBit,
                                         String destDir,
                                         DocumentParam pageSize) {
        // Any null argument returns false before any directory is created.
        if (imgSrcBit == null || destDir == null || pageSize == null) {
            return false;
        }
        File file = new File(destDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        try {
            //文档
            android.graphics.pdf.PdfDocument doc = new android.graphics.pdf.PdfDocument();

            int width = 0;
            int height = 0;

            // The caller's bitmap is only read; for fixed page sizes a scaled copy from zoomImg is
            // drawn instead.
            Bitmap bit = imgSrcBit;

            switch (pageSize) {
                case DOC_DEFAULT:
                    width = bit.getWidth();
                    height = bit.getHeight();
                    break;
                case DOC_SIZE_A4:
                    width = 595;
                    height = 841;
                    bit = zoomImg(bit, width, height);
                    break;
                case DOC_SIZE_A5:
                    width = 419;
                    height = 595;
                    bit = zoomImg(bit, width, height);
                    break;
                case DOC_SIZE_4R:
                    width = 289;
                    height = 430;
                    bit = zoomImg(bit, width, height);
                    break;
            }

            // This variant always produces exactly one page, numbered 1.
            android.graphics.pdf.PdfDocument.PageInfo pageInfo = new android.graphics.pdf.PdfDocument.PageInfo.Builder(width, height, 1).create();
            //一页
            android.graphics.pdf.PdfDocument.Page page = doc.startPage(pageInfo);
            Canvas canvas = page.getCanvas();

            canvas.drawBitmap(bit, 0, 0, null);

            //完成一页
            doc.finishPage(page);


            // Named like the list variant: new_pdf plus the current time in milliseconds, inside
            // destDir.
            String pdfPathName = destDir + "/new_pdf" + System.currentTimeMillis() + ".pdf";
            FileOutputStream out = new FileOutputStream(pdfPathName);

            //落盘
            doc.writeTo(out);
            out.close();
            //关闭
            doc.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * bitmap列表合并为pdf
     *
     * @param imgBitmapList 需要合并的图片
     * @param destDir       输出目标路径
     * @param pageSize      内容单页面尺寸 A4, A5, 4R
     * @return
     */
    public static boolean bitmapToPdfFile(List<Bitmap> imgBitmapList,
                                          String destDir,
                                          DocumentParam pageSize) {
        // Any null argument returns false before any directory is created.
        if (imgBitmapList == null || destDir == null || pageSize == null) {
            return false;
        }
        File file = new File(destDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        try {
            //文档
            android.graphics.pdf.PdfDocument doc = new android.graphics.pdf.PdfDocument();

            int width = 0;
            int height = 0;

            for (int index = 0; index < imgBitmapList.size(); index++) {
                // List entries are drawn as given for DOC_DEFAULT; for fixed sizes zoomImg draws a
                // scaled copy and the list's bitmaps are not modified.
                Bitmap bit = imgBitmapList.get(index);

                switch (pageSize) {
                    case DOC_DEFAULT:
                        width = bit.getWidth();
                        height = bit.getHeight();
                        break;
                    case DOC_SIZE_A4:
                        width = 595;
                        height = 841;
                        bit = zoomImg(bit, width, height);
                        break;
                    case DOC_SIZE_A5:
                        width = 419;
                        height = 595;
                        bit = zoomImg(bit, width, height);
                        break;
                    case DOC_SIZE_4R:
                        width = 289;
                        height = 430;
                        bit = zoomImg(bit, width, height);
                        break;
                }

                android.graphics.pdf.PdfDocument.PageInfo pageInfo = new android.graphics.pdf.PdfDocument.PageInfo.Builder(width, height, imgBitmapList.size()).create();
                //一页
                android.graphics.pdf.PdfDocument.Page page = doc.startPage(pageInfo);
                Canvas canvas = page.getCanvas();

                canvas.drawBitmap(bit, 0, 0, null);

                //完成一页
                doc.finishPage(page);
            }

            String pdfPathName = destDir + "/new_pdf" + System.currentTimeMillis() + ".pdf";
            FileOutputStream out = new FileOutputStream(pdfPathName);

            //落盘
            doc.writeTo(out);
            out.close();
            //关闭
            doc.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }


    /**
     * 添加到pdf文件水印
     *
     * @param sourceFile
     *            待加水印的源PDF文件
     * @param destFile
     *            加水印后的输出目标文件
     * @param watermarkText
     *            水印内容
     * @param isHomogeneous
     *            水印分布方式(true:多个水印交错均匀分布,  false:页面中心单个水印)
     */
    public static boolean addTextWatermark(File sourceFile, File destFile, String watermarkText, boolean isHomogeneous) {
        // 读取源PDF文档
        try (PdfDocument pdfDoc = new PdfDocument(new PdfReader(sourceFile), new PdfWriter(destFile))) {
            // 字体,无法显示中文
            PdfFont font = PdfFontFactory.createFont("Helvetica");

            // 遍历所有页面
            final int numberOfPages = pdfDoc.getNumberOfPages();
            // iText numbers pages from 1, so the loop runs up to numberOfPages inclusive.
            for (int pageNum = 1; pageNum <= numberOfPages; pageNum++) {
                PdfPage page = pdfDoc.getPage(pageNum);
                Rectangle pageSize = page.getPageSize();

                // 创建PdfCanvas在页面内容之后绘制
                PdfCanvas pdfCanvas = new PdfCanvas(page.newContentStreamAfter(), page.getResources(), pdfDoc);
                // The layout Canvas wraps the same PdfCanvas, which writes into a new content
                // stream placed after the page's existing content, so the watermark is painted on
                // top of it.
                com.itextpdf.layout.Canvas canvas = new com.itextpdf.layout.Canvas(pdfCanvas, page.getPageSize());

                // 设置透明度（30%）
                PdfExtGState gs = new PdfExtGState().setFillOpacity(0.3f);
                pdfCanvas.concatMatrix(1, 0, 0, 1, 0, 0); // 叠加单位矩阵
                // The 0.3 fill opacity is set on the shared PdfCanvas before any text is shown, so
                // it applies to every label drawn on this page.
                pdfCanvas.setExtGState(gs);

                // 计算水印位置（居中）
                float xStart = pageSize.getWidth() / 2;
                float yStart = pageSize.getHeight() / 2;

                // 绘制多个交错排列的水印
                if (isHomogeneous) {
                    // The grid reaches one page size past each edge so rotated text still covers
                    // the corners; on a 595×842 page that is 51 rows (every 50 units from -842) by
                    // 12 columns (every 150 units from -595), about 612 labels.
                    for (float yPos = -pageSize.getHeight(); yPos < pageSize.getHeight() * 2; yPos += 50) {
                        for (float xPos = -pageSize.getWidth(); xPos < pageSize.getWidth() * 2; xPos += 150) {
                            // 交错移动一半宽度
                            float offsetX = (int)(yPos / 50) % 2 == 0 ? 0 : 75;

                            // pageNum places the text on this page; each label is centred on its
                            // point and rotated 45 degrees about it.
                            canvas.showTextAligned(new Paragraph(watermarkText)
                                            .setFont(font)
                                            .setFontSize(12)
                                            .setFontColor(ColorConstants.LIGHT_GRAY),
                                    xPos + offsetX, yPos,
                                    pageNum,
                                    TextAlignment.CENTER,
                                    VerticalAlignment.MIDDLE,
                                    (float) Math.toRadians(45));   // 旋转
                        }
                    }
                } else {
                    // 绘制中心单个水印
                    canvas.showTextAligned(new Paragraph(watermarkText)
                                    .setFont(font)
                                    .setFontSize(60)
                                    .setFontColor(ColorConstants.LIGHT_GRAY),
                            xStart, yStart,
                            pageNum,
                            TextAlignment.CENTER,
                            VerticalAlignment.MIDDLE,
                            (float) Math.toRadians(45));   // 旋转角度（45度）
                }

                // Closing the layout Canvas finishes this page's drawing before the next page gets
                // its own canvas.
                canvas.close();
            }

            pdfDoc.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after any exception from reading, font creation or drawing.
        return false;
    }

    /**
     * pdf页面拆分
     *
     * @param srcFileLocalPath
     * @param distFile
     * @param startPage
     * @param endPage
     * @return
     */
    public static boolean splitPdfPage(String srcFileLocalPath, File distFile, int startPage, int endPage) {
        // The parent directory of distFile is created when missing.
        if (!distFile.getParentFile().exists()) {
            distFile.getParentFile().mkdirs();
        }

        // Resources close in reverse order, so newPdf is closed and distFile written while
        // sourcePdf is still open.
        try (
                PdfDocument sourcePdf = new PdfDocument(new PdfReader(srcFileLocalPath));
                PdfDocument newPdf = new PdfDocument(new PdfWriter(distFile))
        ) {
            PdfMerger merger = new PdfMerger(newPdf);
            // startPage and endPage are 1-based and inclusive: 3 and 5 copy pages 3, 4 and 5 into
            // distFile in their original order.
            merger.merge(sourcePdf, startPage, endPage);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 获取pdf前10页转为bitmap
     *
     * @param pdfFilePath
     * @return
     */
    public static List<Bitmap> pdfImageBitmap(Context context, String pdfFilePath) {
        List<Bitmap> pageBitmaps = new ArrayList<>();

        try (ParcelFileDescriptor mFileDescriptor = ParcelFileDescriptor.open(new File(pdfFilePath), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer mPdfRenderer = new PdfRenderer(mFileDescriptor)) {

            // At most the first 10 pages are rendered: a 25-page file gives 10 bitmaps, a 3-page
            // file gives 3.
            int totalNum = Math.min(mPdfRenderer.getPageCount(), 10);
            for (int index = 0; index < totalNum; index++) {
                PdfRenderer.Page mCurrentPage = mPdfRenderer.openPage(index);
                // Page size in points is used directly as pixels, so a 612×792 page becomes a
                // 612×792 bitmap with no density scaling.
                int width = mCurrentPage.getWidth();
                int height = mCurrentPage.getHeight();

                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(bitmap, 0, 0, null);
                Rect mtRect = new Rect(0, 0, width, height);
                mCurrentPage.render(bitmap, mtRect, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                mCurrentPage.close();

                pageBitmaps.add(bitmap);
            }

        } catch (Exception e) {
            // Failures are only printed: the list holds whatever was rendered before the error,
            // possibly nothing.
            e.printStackTrace();
        }
        return pageBitmaps;
    }

    /**
     * 获取pdf前10页的缩略预览图
     *
     * @param pdfFilePath
     * @return
     */
    public static List<Bitmap> pdfImagePreview(Context context, String pdfFilePath) {
        try (ParcelFileDescriptor mFileDescriptor = ParcelFileDescriptor.open(new File(pdfFilePath), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer mPdfRenderer = new PdfRenderer(mFileDescriptor)) {
            List<Bitmap> resultBitmap = new ArrayList<>();

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Each page is fitted into a box half the screen's width and height.
            int boundingWidth = metrics.widthPixels / 2;
            int boundingHeight = metrics.heightPixels / 2;

            int totalNum = Math.min(mPdfRenderer.getPageCount(), 10);
            for (int index = 0; index < totalNum; index++) {
                PdfRenderer.Page mCurrentPage = mPdfRenderer.openPage(index);
                // 按比例缩放到边界框内
                float size = Math.min((float) boundingWidth / mCurrentPage.getWidth(),
                        (float) boundingHeight / mCurrentPage.getHeight());

                // The smaller ratio keeps the aspect ratio: on a 1080×2340 screen the box is
                // 540×1170, and a 612×792 page gives min(0.882, 1.477) = 0.882 and a 540×699
                // bitmap.
                int newWidth = Math.round(size * mCurrentPage.getWidth());
                int newHeight = Math.round(size * mCurrentPage.getHeight());

                Bitmap bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(bitmap, 0, 0, null);
                Rect mtRect = new Rect(0, 0, newWidth, newHeight);
                mCurrentPage.render(bitmap, mtRect, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                mCurrentPage.close();

                resultBitmap.add(bitmap);
            }


            return resultBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike pdfImageBitmap, a failure here returns null rather than a partial list.
        return null;
    }

    /**
     * 获取第一页pdf封面
     *
     * @param pdfFilePath
     * @return
     */
    public static Bitmap getPdfCover(Context context, String pdfFilePath) {
        try (ParcelFileDescriptor mFileDescriptor = ParcelFileDescriptor.open(new File(pdfFilePath), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer mPdfRenderer = new PdfRenderer(mFileDescriptor)) {
            // Only page index 0 is rendered; a file with no pages makes openPage throw and the
            // method return null.
            PdfRenderer.Page mCurrentPage = mPdfRenderer.openPage(0);

            // Uses the same whole-number densityDpi / 72 scale as savePdfImage, e.g. 240 dpi gives
            // 3 because 240/72 truncates from 3.33.
            int width = context.getResources().getDisplayMetrics().densityDpi / 72 * mCurrentPage.getWidth();
            int height = context.getResources().getDisplayMetrics().densityDpi / 72 * mCurrentPage.getHeight();

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);

            Rect mtRect = new Rect(0, 0, width, height);
            mCurrentPage.render(bitmap, mtRect, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            mCurrentPage.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取pdf页数
     *
     * @param pdfFilePath
     * @return
     */
    public static int getPdfPageCount(String pdfFilePath) {
        try (ParcelFileDescriptor mFileDescriptor = ParcelFileDescriptor.open(new File(pdfFilePath), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer mPdfRenderer = new PdfRenderer(mFileDescriptor)) {

            // Both the renderer and the descriptor close as the try exits; -1 below marks an
            // unreadable file, distinct from a valid count of 0.
            return mPdfRenderer.getPageCount();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }


    private static boolean recompressImage(PdfStream imageStream, float qualityRatio) {
        try {
            // 获取原始图片参数
            int width = imageStream.getAsInt(PdfName.Width);
            // Width and Height are read before clear() wipes the dictionary so they can be written
            // back; a missing entry makes getAsInt return null and the unboxing throw, which the
            // catch turns into false.
            int height = imageStream.getAsInt(PdfName.Height);

            // 从 PDF 流中获取图片数据
            byte[] imageData = imageStream.getBytes();
            // An empty stream is left untouched and reported as false.
            if (imageData == null || imageData.length == 0)
                return false;

            // 将字节数组转换为 Bitmap
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // BitmapFactory only decodes bytes laid out as an image file format it supports; for
            // anything else decodeByteArray returns null and the stream keeps its original data.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
            if (bitmap == null) return false;

            // 以JPEG格式重新压缩图片
            ByteArrayOutputStream compressedStream = new ByteArrayOutputStream();
            // qualityRatio is scaled to the 0–100 JPEG quality and truncated: 0.75 gives 75, 0.333
            // gives 33.
            boolean compressed = bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    (int) (qualityRatio * 100),
                    compressedStream);
            if (!compressed) return false;

            // 更新 PDF 流数据
            imageStream.clear();
            // Any earlier filter, decode parameters, mask or colour entries are removed along with
            // the data, so the stream is described from scratch below.
            imageStream.setData(compressedStream.toByteArray());

            // clear() also took the entries that make the stream an image XObject
            imageStream.put(PdfName.Type, PdfName.XObject);
            imageStream.put(PdfName.Subtype, PdfName.Image);

            // 更新图片参数
            imageStream.put(PdfName.Filter, PdfName.DCTDecode);
            imageStream.put(PdfName.Width, new PdfNumber(width));
            imageStream.put(PdfName.Height, new PdfNumber(height));
            // With DCTDecode marking the data as JPEG, the image is described as 8-bit RGB at the
            // original width and height read before clearing.
            imageStream.put(PdfName.BitsPerComponent, new PdfNumber(8));
            imageStream.put(PdfName.ColorSpace, PdfName.DeviceRGB);

            // The decoded bitmap was only needed for recompression, so its pixel memory is
            // released before returning.
            bitmap.recycle();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * 按指定宽高缩放图片
     */
    private static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        Matrix matrix = new Matrix();
        // The two scales are independent, so the aspect ratio is not kept: a 1200×1600 image sent
        // to 595×841 is scaled by about 0.496 across and 0.526 down, filling the whole target.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        matrix.postScale(scaleWidth, scaleHeight, 0, 0);
        // The result is a new ARGB_8888 bitmap of exactly the requested size; bm itself is not
        // modified.
        Bitmap newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        new Canvas(newBitmap).drawBitmap(bm, matrix, null);
        return newBitmap;
    }

}
