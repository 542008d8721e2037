/*
 * Draws a three-row, two-column table of words on a white bitmap and opens ScanActivity's table
 * screen (index 1) on it. The test then checks the workbook cached as sheet001, the preview bitmap
 * and the copy saved under MainApp.sheet_save_path. A blank image must show the failure group, and
 * cancel must finish the activity. The last test writes a workbook directly with jxl to check how
 * SheetUtil.createBitmap colours a merged cell. setUp grants storage first because saving writes
 * to external storage.
 */
package com.selrovio.minibox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import com.selrovio.minibox.activity.ScanActivity;
import com.selrovio.minibox.utils.SheetUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import jxl.Sheet;
import jxl.Workbook;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/** Table recognition: the photo at cache/tmp001 becomes an .xls sheet with a preview, saved on request. */
@RunWith(AppTestRunner.class)
public class TableRecognitionTest {
    /**
     * TABLE[r][c] is row r, column c. Drawing uses the same order, while jxl's getCell takes the
     * column first.
     */
    private static final String[][] TABLE = {{"NAME", "AGE"}, {"TOM", "25"}, {"ANN", "31"}};

    @Before
    public void setUp() {
        // These tests start ScanActivity directly, so the flag is set here rather than by
        // MainActivity.
        Host.storage(true);
        // What MainActivity reads from the grants at start.
        MainApp.permission_file = true;
    }

    /** The camera's photo at cache/tmp001, then the screen started as a caller would. */
    private static ScanActivity open(Bitmap photo) throws Exception {
        Host.photo(photo);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, new Intent().putExtra("index", 1)).setup().get();
        Host.idle();
        return scan;
    }

    private static Bitmap preview(ScanActivity scan) {
        // Returns null until a bitmap is shown, which the waits below rely on.
        return Host.shown(scan, R.id.fsh_sheet_img);
    }

    @Test
    public void rowsAndColumnsBecomeSheetCellsWithPreviewAndSave() throws Exception {
        Bitmap photo = Host.solid(520, 320, Color.WHITE);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(48);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 2; c++) {
                // Cells go at x = 40 + 260c (40 or 300) and baseline y = 80 + 90r (80, 170, 260).
                // These spacings keep the 48 px bold words inside the 520 by 320 image and clearly
                // apart.
                canvas.drawText(TABLE[r][c], 40 + 260 * c, 80 + 90 * r, paint);
            }
        }
        ScanActivity scan = open(photo);
        // Recognition finishes asynchronously, and the preview is the last thing to appear.
        Host.waitFor(() -> preview(scan) != null);

        File sheetFile = new File(scan.getCacheDir(), "sheet001");
        // The workbook is read back from the cache file that the screen wrote.
        Workbook book = Workbook.getWorkbook(sheetFile);
        Sheet sheet = book.getSheet(0);
        assertEquals(3, sheet.getRows());
        assertEquals(2, sheet.getColumns());
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 2; c++) {
                assertEquals(TABLE[r][c], sheet.getCell(c, r).getContents());
            }
        }
        // Closing releases the workbook's resources before the same file is read again as bytes
        // below.
        book.close();
        // 150 x 80 pixels a cell.
        assertEquals(300, preview(scan).getWidth());
        assertEquals(240, preview(scan).getHeight());
        // On success the failure group is gone, not merely hidden.
        assertEquals(View.GONE, scan.findViewById(R.id.fsh_fail_group).getVisibility());

        scan.findViewById(R.id.fsh_btn_save).performClick();
        assertEquals("文件已保存", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(MainApp.sheet_save_path).listFiles();
        // Exactly one file must be in the save folder after a single save.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("new_sheet\\d+\\.xls"));
        // The saved file must be byte-for-byte the cached workbook.
        assertArrayEquals(Files.readAllBytes(sheetFile.toPath()), Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void anImageWithoutTextShowsTheFailureGroupAndCancelLeaves() throws Exception {
        // A white 300 by 200 image with no text in it.
        ScanActivity scan = open(Host.solid(300, 200, Color.WHITE));
        Host.waitFor(() -> scan.findViewById(R.id.fsh_fail_group).getVisibility() == View.VISIBLE);
        // A failed recognition shows no preview at all.
        assertNull(preview(scan));

        scan.findViewById(R.id.fsh_btn_cancel).performClick();
        Host.idle();
        // Cancel finishes the activity.
        assertTrue(scan.isFinishing());
    }

    @Test
    public void previewDrawsAMergedCellOnceInItsPaletteColour() throws Exception {
        File file = File.createTempFile("merged", ".xls");
        WritableWorkbook book = Workbook.createWorkbook(file);
        WritableSheet sheet = book.createSheet("sheet1", 0);
        WritableCellFormat red = new WritableCellFormat();
        red.setBackground(Colour.RED);
        WritableCellFormat white = new WritableCellFormat();
        white.setBackground(Colour.WHITE);
        sheet.addCell(new Label(0, 0, "", red));
        // mergeCells takes (column1, row1, column2, row2), so this joins A1 and B1. The red format
        // comes from the label already placed in A1.
        sheet.mergeCells(0, 0, 1, 0);
        sheet.addCell(new Label(0, 1, "", white));
        book.write();
        book.close();

        Bitmap preview = SheetUtil.createBitmap(file.getPath());
        // A1:B1 is one red cell 300 px wide, with no border of B1 inside it; A2 is white.
        assertEquals(Color.RED, preview.getPixel(40, 40));
        assertEquals(Color.RED, preview.getPixel(150, 40));
        // y = 120 lies in the second 80 px row, A2.
        assertEquals(Color.WHITE, preview.getPixel(40, 120));
    }
}
