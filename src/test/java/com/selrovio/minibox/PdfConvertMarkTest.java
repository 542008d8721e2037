/*
 * Exercises four tiles of the convert screen end to end: each test opens a tile by its title,
 * checks which fragment it shows, picks files through the host's chooser, runs the action and
 * inspects what lands in the save folders. Sources are made on the fly, solid PNGs by image and
 * text-bearing PDFs by pdf, so page sizes and page text are known exactly. Long work is awaited
 * through the loading dialog's title or a toast. clear empties an output folder between runs so
 * each run's file can be found on its own. Written files are read back with PDFBox or
 * BitmapFactory and checked for page count, size, colour or text.
 */
package com.selrovio.minibox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selrovio.minibox.activity.ConvertActivity;
import com.selrovio.minibox.fragment.ImageSpliceFragment;
import com.selrovio.minibox.fragment.ImgConvertFragment;
import com.selrovio.minibox.fragment.MarkFragment;
import com.selrovio.minibox.fragment.ShotFragment;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** 格式转换 and 水印 tiles of the PDF tools: images -> PDF, PDF -> long image, PDF -> images, watermark. */
@RunWith(AppTestRunner.class)
public class PdfConvertMarkTest {

    @Before
    public void setUp() {
        Host.storage(true);
    }

    private static Fragment shown(ConvertActivity activity) {
        // The tile's screen is the fragment placed in the activity's frame layout; tests check its
        // class to know the title opened the right tool.
        return activity.getSupportFragmentManager().findFragmentById(R.id.aco_frame_layout);
    }

    private static String text(ConvertActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the loading dialog's outcome and checks it succeeded. */
    private static void awaitSuccess() {
        // The newest dialog is taken to be the loading dialog of the action just run, so this must
        // be called right after that click.
        AlertDialog loading = (AlertDialog) ShadowDialog.getLatestDialog();
        // Polls until the title leaves "正在处理". Any other title ends the wait and only "处理成功"
        // passes, so a failure title fails at once instead of timing out.
        Host.waitFor(() -> !"正在处理".contentEquals(shadowOf(loading).getTitle()));
        assertEquals("处理成功", shadowOf(loading).getTitle().toString());
    }

    private static String image(String name, int width, int height, int color) throws IOException {
        Bitmap bitmap = Host.solid(width, height, color);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel keeps the exact colour that the page-centre check
            // compares against.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** A PDF whose page i (from 1) is width x heights[i-1] points and reads "page i". */
    private static String pdf(String name, int width, int... heights) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < heights.length; i++) {
                // Each page is width x heights[i] points, with its text 10 points in from the left
                // and halfway up.
                PDPage page = new PDPage(new PDRectangle(width, heights[i]));
                document.addPage(page);
                try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
                    stream.beginText();
                    stream.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 14);
                    // The 2f keeps the division in float, so an odd height puts the line at a half
                    // point.
                    stream.newLineAtOffset(10, heights[i] / 2f);
                    stream.showText("page " + (i + 1));
                    stream.endText();
                }
            }
            document.save(file);
        }
        return file.getPath();
    }

    private static void clear(File dir) {
        File[] files = dir.listFiles();
        // listFiles() gives null for a missing or unreadable folder, and the empty array turns
        // that into no work.
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                // Sub-folders are emptied first because File.delete() removes only empty
                // directories.
                clear(file);
            }
            file.delete();
        }
    }

    @Test
    public void imagesBecomeOnePdfPageEachAtEveryPageSize() throws Exception {
        ConvertActivity activity = Host.open("图片转PDF");
        assertTrue(shown(activity) instanceof ImgConvertFragment);
        // Running before any file is chosen must stop at a toast.
        activity.findViewById(R.id.fic_btn_execute).performClick();
        assertEquals("未选择任何文件", ShadowToast.getTextOfLatestToast());

        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        int[][] own = {{120, 80}, {60, 90}, {100, 100}};
        activity.findViewById(R.id.fic_item_file).performClick();
        Host.choose(activity, image("a.png", 120, 80, colors[0]), image("b.png", 60, 90, colors[1]),
                image("c.png", 100, 100, colors[2]));
        // Three files show as the first chosen name followed by the count.
        assertEquals("a.png...等3个文件", text(activity, R.id.fic_item_file));

        String[] labels = {"跟随图片", "A4打印纸", "A5打印纸", "4R相纸"};
        // Expected media boxes in points, indexed like labels. null means each page takes its own
        // image's pixel size from own. A4 595x841, A5 419x595 and 4R 289x430 are whole points
        // after the int cast below.
        int[][] sizes = {null, {595, 841}, {419, 595}, {289, 430}};
        File docs = new File(MainApp.doc_save_path);
        // Option 0 runs last, after the three fixed sizes. Each pass clears the folder first, so
        // exactly one new PDF is found.
        for (int option : new int[]{1, 2, 3, 0}) {
            activity.findViewById(R.id.fic_item_page).performClick();
            Host.pick(option);
            assertEquals(labels[option], text(activity, R.id.fic_item_page));
            clear(docs);
            activity.findViewById(R.id.fic_btn_execute).performClick();
            awaitSuccess();

            File[] written = docs.listFiles();
            assertEquals(1, written.length);
            // The output is named new_pdf followed by digits.
            assertTrue(written[0].getName().matches("new_pdf\\d+\\.pdf"));
            assertTrue(Host.closed(written[0]));
            try (PDDocument pdf = Loader.loadPDF(written[0])) {
                assertEquals(3, pdf.getNumberOfPages());
                for (int i = 0; i < 3; i++) {
                    // For option 0, page i must equal image i's size, for example 60x90 for the
                    // green image.
                    int[] size = sizes[option] == null ? own[i] : sizes[option];
                    PDRectangle box = pdf.getPage(i).getMediaBox();
                    assertArrayEquals(size, new int[]{(int) box.getWidth(), (int) box.getHeight()});
                    // The image fills the page: its colour is at the page's centre.
                    java.awt.image.BufferedImage page = new PDFRenderer(pdf).renderImage(i, 0.5f);
                    // A half-scale render is enough because the images are solid; the expected
                    // colour is compared in its opaque form.
                    assertEquals(colors[i] | 0xff000000, page.getRGB(page.getWidth() / 2, page.getHeight() / 2));
                }
            }
        }
    }

    @Test
    public void pdfPagesPreviewAndSpliceIntoOneLongJpeg() throws Exception {
        ConvertActivity activity = Host.open("PDF转长图");
        assertTrue(shown(activity) instanceof ImageSpliceFragment);
        activity.findViewById(R.id.fis_btn_save).performClick();
        // Saving before any PDF is loaded must stop at a toast.
        assertEquals("PFD未加载", ShadowToast.getTextOfLatestToast());

        // Eleven pages, one more than the preview holds, from 50 to 150 points tall.
        int[] heights = {50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150};
        activity.findViewById(R.id.fis_btn_open).performClick();
        File source = new File(pdf("long.pdf", 100, heights));
        Host.choose(activity, source.getPath());
        GridView grid = activity.findViewById(R.id.fis_data_list);
        // The grid is shown once the pages have loaded, and the tips group is hidden at that
        // point.
        Host.waitFor(() -> grid.getVisibility() == View.VISIBLE);
        // The source must already be released once the preview is built.
        assertTrue(Host.closed(source));
        assertEquals(View.GONE, activity.findViewById(R.id.fsi_tips_group).getVisibility());
        ListAdapter pages = grid.getAdapter();
        // The first ten pages, each scaled into half the screen keeping its shape.
        assertEquals(10, pages.getCount());
        Bitmap first = (Bitmap) pages.getItem(0);
        // Page 1 is 100x50 points, twice as wide as tall, and its preview bitmap keeps that ratio.
        assertEquals(first.getWidth(), 2 * first.getHeight());

        Bitmap second = (Bitmap) pages.getItem(1);
        // The remove button on item 0's row drops that item from the adapter, and the former
        // second bitmap, the same instance, moves to the front.
        pages.getView(0, null, grid).findViewById(R.id.sli_btn_remove).performClick();
        assertEquals(9, pages.getCount());
        assertSame(second, pages.getItem(0));

        activity.findViewById(R.id.fis_btn_save).performClick();
        // Saving runs in the background and ends with the gallery toast.
        Host.waitFor(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(MainApp.image_save_path).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("merge_\\d+\\.jpg"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), bounds);
        // Saving renders the file's first ten pages again, one pixel per point, one under another.
        assertEquals("image/jpeg", bounds.outMimeType);
        assertEquals(100, bounds.outWidth);
        // Heights 50 to 140 sum to 950 pixels, so the page removed from the preview is still
        // included and the eleventh page, 150, is left out.
        assertEquals(Arrays.stream(heights).limit(10).sum(), bounds.outHeight);
        // The file must be released again after the save.
        assertTrue(Host.closed(source));
    }

    @Test
    public void spliceLeftBeforeItIsSavedStillSavesAndTellsTheGallery() throws Exception {
        ConvertActivity activity = Host.open("PDF转长图");
        activity.findViewById(R.id.fis_btn_open).performClick();
        Host.choose(activity, pdf("long.pdf", 100, 50, 60, 70));
        GridView grid = activity.findViewById(R.id.fis_data_list);
        Host.waitFor(() -> grid.getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.fis_btn_save).performClick();
        // Removes the fragment at once, while the save just started may still be running, to check
        // that the save still completes.
        activity.getSupportFragmentManager().beginTransaction().remove(shown(activity)).commitNow();
        Uri[] scanned = new Uri[1];
        Host.waitFor(() -> {
            for (Intent sent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
                // The media scan broadcast carries the saved file's Uri; the loop keeps the last
                // one seen.
                if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())) scanned[0] = sent.getData();
            }
            return scanned[0] != null;
        });
        // All three pages, 50 + 60 + 70 = 180 pixels, are in the file the scan was told about.
        assertEquals(50 + 60 + 70, BitmapFactory.decodeFile(scanned[0].getPath()).getHeight());
    }

    @Test
    public void pdfBecomesOneJpegPerPageWithCountAndCover() throws Exception {
        ConvertActivity activity = Host.open("PDF转图片");
        assertTrue(shown(activity) instanceof ShotFragment);
        int[] heights = {300, 150, 250};
        activity.findViewById(R.id.fsh_item_file).performClick();
        String source = pdf("doc.pdf", 200, heights);
        Host.choose(activity, source);
        assertEquals("doc.pdf", text(activity, R.id.fsh_item_file));
        assertTrue(Host.closed(new File(source)));
        // The page count label is filled as soon as the file is chosen.
        assertEquals("总页数：3", text(activity, R.id.fsh_doc_count));
        // Pages render at densityDpi / 72 pixels per point, using integer division; at 160 dpi
        // that is 2, so a 200x300 page becomes 400x600.
        int scale = activity.getResources().getDisplayMetrics().densityDpi / 72;
        // The cover preview is page 1 at that scale.
        Bitmap cover = Host.shown(activity, R.id.fsh_preview_img);
        assertEquals(200 * scale, cover.getWidth());
        assertEquals(300 * scale, cover.getHeight());

        activity.findViewById(R.id.fsh_btn_execute).performClick();
        awaitSuccess();
        // Pages go into a folder named after the PDF without its extension, one JPEG per page
        // named from the full file name plus a 1-based page number.
        File out = new File(MainApp.doc_save_path, "doc");
        assertEquals(3, out.list().length);
        for (int i = 0; i < 3; i++) {
            Bitmap page = BitmapFactory.decodeFile(new File(out, "doc.pdf_convert" + (i + 1) + ".jpg").getPath());
            assertEquals(200 * scale, page.getWidth());
            assertEquals(heights[i] * scale, page.getHeight());
        }
    }

    /** Submits the page dialog with these numbers; returns whether it closed. */
    private static boolean pages(Dialog dialog, String start, String end) {
        ((EditText) dialog.findViewById(R.id.ped_edit_view1)).setText(start);
        ((EditText) dialog.findViewById(R.id.ped_edit_view2)).setText(end);
        // A dialog that rejects its numbers stays open, so the return value tells an accepted
        // entry from a refused one.
        dialog.findViewById(R.id.ped_btn_submit).performClick();
        return !dialog.isShowing();
    }

    @Test
    public void pdfToImagesTakesOnePageOrARangeAtTheChosenQuality() throws Exception {
        ConvertActivity activity = Host.open("PDF转图片");
        activity.findViewById(R.id.fsh_item_file).performClick();
        Host.choose(activity, pdf("doc.pdf", 200, 300, 150, 250));
        File out = new File(MainApp.doc_save_path, "doc");

        activity.findViewById(R.id.fsh_item_quality).performClick();
        // Quality option 2 reads 高; limit option 1 then opens the one-page dialog.
        Host.pick(2);
        assertEquals("高", text(activity, R.id.fsh_item_quality));
        activity.findViewById(R.id.fsh_item_limit).performClick();
        Host.pick(1);
        Dialog single = ShadowDialog.getLatestDialog();
        EditText page = single.findViewById(R.id.ped_edit_view1);
        // On this 3-page file, 0 and 4 both fall outside 1-3. The dialog stays open, clears the
        // field and shows the range message as its hint.
        for (String refused : new String[]{"0", "4"}) {
            assertFalse(pages(single, refused, ""));
            assertEquals("", page.getText().toString());
            assertEquals("页数超出文档范围", page.getHint().toString());
        }
        // Page 2 is accepted, and only doc.pdf_convert2.jpg is written.
        assertTrue(pages(single, "2", ""));
        activity.findViewById(R.id.fsh_btn_execute).performClick();
        awaitSuccess();
        assertArrayEquals(new String[]{"doc.pdf_convert2.jpg"}, out.list());
        // Its size is kept to compare with the lower-quality render later.
        long high = new File(out, "doc.pdf_convert2.jpg").length();

        // Emptying the folder lets the next run's names be listed on their own.
        clear(out);
        activity.findViewById(R.id.fsh_item_quality).performClick();
        Host.pick(0);
        activity.findViewById(R.id.fsh_item_limit).performClick();
        Host.pick(2);
        assertEquals("指定范围", text(activity, R.id.fsh_item_limit));
        Dialog range = ShadowDialog.getLatestDialog();
        // An end of 9 is past page 3, and the message goes to the second field's hint.
        assertFalse(pages(range, "2", "9"));
        assertEquals("页数超出文档范围", ((EditText) range.findViewById(R.id.ped_edit_view2)).getHint().toString());
        assertTrue(pages(range, "2", "3"));
        activity.findViewById(R.id.fsh_btn_execute).performClick();
        awaitSuccess();
        String[] written = out.list();
        // list() gives no fixed order, so the names are sorted before comparing.
        Arrays.sort(written);
        assertArrayEquals(new String[]{"doc.pdf_convert2.jpg", "doc.pdf_convert3.jpg"}, written);
        // The same page at quality option 0 must come out smaller than at 高.
        assertTrue(new File(out, "doc.pdf_convert2.jpg").length() < high);
    }

    @Test
    public void watermarkIsWrittenOnEveryPageAfterFileTextAndNameChecks() throws Exception {
        ConvertActivity activity = Host.open("PDF加水印");
        assertTrue(shown(activity) instanceof MarkFragment);
        activity.findViewById(R.id.fma_btn_execute).performClick();
        // Each missing setting stops execution with its own toast, first for no file and then for
        // no watermark text.
        assertEquals("未选择任何文件", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.fma_item_file).performClick();
        Host.choose(activity, pdf("plan.pdf", 300, 400, 200));
        assertEquals("plan.pdf", text(activity, R.id.fma_item_file));
        activity.findViewById(R.id.fma_btn_execute).performClick();
        assertEquals("未设置水印内容", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.fma_item_mark).performClick();
        Host.edit("DRAFT");
        assertEquals("DRAFT", text(activity, R.id.fma_item_mark));
        activity.findViewById(R.id.fma_item_name).performClick();
        // The dialog returned for the empty entry is checked: it stays open and its text field
        // carries the error.
        Dialog name = Host.edit("");
        // An empty name is refused in the dialog, so the name field can't be emptied.
        assertTrue(name.isShowing());
        assertEquals("不支持设置空内容", Host.find(name.getWindow().getDecorView(), EditText.class).getError().toString());
        // A non-empty name closes the dialog and fills the name field.
        assertFalse(Host.edit("marked").isShowing());
        assertEquals("marked", text(activity, R.id.fma_item_name));

        activity.findViewById(R.id.fma_btn_execute).performClick();
        awaitSuccess();
        // The output file is named from the name field with .pdf added.
        try (PDDocument pdf = Loader.loadPDF(new File(MainApp.doc_save_path, "marked.pdf"))) {
            assertEquals(2, pdf.getNumberOfPages());
            assertEquals(400, (int) pdf.getPage(0).getMediaBox().getHeight());
            assertEquals(200, (int) pdf.getPage(1).getMediaBox().getHeight());
            PDFTextStripper stripper = new PDFTextStripper();
            for (int i = 1; i <= 2; i++) {
                stripper.setStartPage(i);
                stripper.setEndPage(i);
                // Whitespace is stripped because extraction may split or space the words, so "page
                // 1" is matched as page1.
                String text = stripper.getText(pdf).replaceAll("\\s", "");
                // Each page keeps its own text and also carries the watermark.
                assertTrue(text, text.contains("page" + i));
                assertTrue(text, text.contains("DRAFT"));
            }
        }
    }
}
