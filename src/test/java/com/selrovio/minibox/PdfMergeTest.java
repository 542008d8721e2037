package com.selrovio.minibox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovio.minibox.activity.ConvertActivity;
import com.selrovio.minibox.activity.MainActivity;
import com.selrovio.minibox.activity.ToolsActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** PDF合并: the chosen PDFs, in the selector's order, become one PDF; one file is refused. */
@RunWith(AppTestRunner.class)
public class PdfMergeTest {

    @Before
    public void setUp() {
        Host.storage(true);
    }

    @Test
    public void mergesAllPagesInChosenOrder() throws Exception {
        File b = pdf("b.pdf", "B1", "B2");
        File a = pdf("a.pdf", "A1");
        File c = pdf("c.pdf", "C1", "C2", "C3");
        ConvertActivity convert = open("PDF合并");
        TextView file = convert.findViewById(R.id.fme_item_file);
        file.performClick();
        Intent request = shadowOf(convert).peekNextStartedActivityForResult().intent;
        assertEquals(3, request.getIntExtra("type", 0));
        assertTrue(request.getBooleanExtra("multiple", false));
        Host.choose(convert, b.getPath(), a.getPath(), c.getPath());
        assertEquals("b.pdf...等3个文件", file.getText().toString());
        assertEquals("6", ((TextView) convert.findViewById(R.id.fme_item_page)).getText().toString());

        convert.findViewById(R.id.fme_btn_extract).performClick();
        waitMessage("合并成功");
        Set<File> made = files();
        assertEquals(1, made.size());
        assertEquals(Arrays.asList("B1", "B2", "A1", "C1", "C2", "C3"), texts(made.iterator().next()));
    }

    @Test
    public void oneFileIsRefused() throws Exception {
        File a = pdf("a.pdf", "A1");
        ConvertActivity convert = open("PDF合并");
        TextView file = convert.findViewById(R.id.fme_item_file);
        file.performClick();
        Host.choose(convert, a.getPath());
        assertEquals("a.pdf", file.getText().toString());
        assertEquals("1", ((TextView) convert.findViewById(R.id.fme_item_page)).getText().toString());

        convert.findViewById(R.id.fme_btn_extract).performClick();
        assertEquals("至少需要2个PDF文件", ShadowToast.getTextOfLatestToast());
        Host.idle();
        assertTrue(files().isEmpty());
    }

    /** A PDF with one page per label, the label written on it. */
    private static File pdf(String name, String... labels) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (PDDocument doc = new PDDocument()) {
            for (String label : labels) {
                PDPage page = new PDPage(PDRectangle.A6);
                doc.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                    content.beginText();
                    content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 24);
                    content.newLineAtOffset(40, 200);
                    content.showText(label);
                    content.endText();
                }
            }
            doc.save(file);
        }
        return file;
    }

    /** The text of each page. */
    private static List<String> texts(File file) throws Exception {
        List<String> texts = new ArrayList<>();
        try (PDDocument doc = Loader.loadPDF(file)) {
            PDFTextStripper stripper = new PDFTextStripper();
            for (int i = 1; i <= doc.getNumberOfPages(); i++) {
                stripper.setStartPage(i);
                stripper.setEndPage(i);
                texts.add(stripper.getText(doc).trim());
            }
        }
        return texts;
    }

    private static Set<File> files() {
        File[] list = new File(MainApp.doc_save_path).listFiles();
        return new HashSet<>(list == null ? Arrays.<File>asList() : Arrays.asList(list));
    }

    /** 工具 tab -> PDF工具 tile -> ToolsActivity -> this ConvertFragment tile -> ConvertActivity, as the app starts them. */
    private static ConvertActivity open(String tile) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ama_nav_view), "工具");
        click(main.findViewById(R.id.fto_tools_list), "PDF工具");
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        click(tools.getWindow().getDecorView(), tile);
        return Robolectric.buildActivity(ConvertActivity.class, shadowOf(tools).getNextStartedActivity()).setup().get();
    }

    /** A tap on the text: the nearest clickable view holding it is clicked. */
    private static void click(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Host.idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the loading dialog to show this outcome. */
    private static void waitMessage(String message) {
        Host.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof ProgressDialog
                    && message.equals(String.valueOf(shadowOf((ProgressDialog) dialog).getMessage()));
        });
    }
}
