/*
 * Turns table JSON into an .xls file and renders an .xls sheet as a Bitmap, using the jxl library.
 * createExcel first flattens the JSON through dataAnalyze into SheetInfoBean entries holding text,
 * row and column, then writes each as one bordered, centred cell of a single sheet. createBitmap
 * reads the first sheet back, draws every cell on a fixed 150 by 80 pixel grid and joins cells
 * that jxl reports as merged ranges. Both public methods report failure instead of throwing: false
 * from createExcel, null from createBitmap.
 */
package com.selrovio.minibox.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.selrovio.minibox.bean.SheetInfoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import jxl.Cell;
import jxl.Range;
import jxl.Sheet;
import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.CellFormat;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SheetUtil {
    //根据分析结果转换为JSON -> 分析生成格式化JSON数据 -> 生成Excel
    public static boolean createExcel(String filePath, String jsonStr) {
        List<SheetInfoBean> sheetInfoBeanList = dataAnalyze(jsonStr);
        // A null list means the JSON could not be parsed, so the method returns before any file is
        // created.
        if (sheetInfoBeanList == null) {
            Log.e("dataAnalyze", "Json analyze error");
            return false;
        }

        // Try-with-resources closes the stream even when writing fails; the workbook writes into
        // it, so it has to stay open until wwb.close() below.
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            WritableWorkbook wwb = Workbook.createWorkbook(out);
            WritableSheet ws = wwb.createSheet("sheet1", 0);

            //修改单元格样式（居中+边框）
            WritableCellFormat cellFormat = new WritableCellFormat();
            cellFormat.setAlignment(Alignment.CENTRE);
            cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);

            //根据返回结果写入Excel
            for (int i=0; i<sheetInfoBeanList.size(); i++) {
                // jxl's Label takes the column before the row, so startCol goes first.
                Label label = new Label(sheetInfoBeanList.get(i).getStartCol(), sheetInfoBeanList.get(i).getStartRow(), sheetInfoBeanList.get(i).getContent(), cellFormat);
                ws.addCell(label);
            }

            // write() puts the cells into the stream before close() finishes the workbook.
            wwb.write();
            wwb.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //处理数据后的正确易懂的格式写法（方便后期Excel表格生成）
    private static List<SheetInfoBean> dataAnalyze(String jsonStr) {
        JSONObject rootObject;
        JSONObject tableObject;
        JSONArray tableArray;
        JSONArray bodyArray;
        List<SheetInfoBean> sheetInfoBeanList = new ArrayList<SheetInfoBean>();

        try {
            // Expected shape: a root with tableContent, holding tables, an array whose entries
            // each hold tableBody, an array of cells with textInfo, startRow and startCol;
            // tableContent, tables and each entry are read with getString and parsed again, so
            // they may be nested JSON or JSON text.
            rootObject = new JSONObject(jsonStr);

            JSONObject tableContentObject = new JSONObject(rootObject.getString("tableContent"));
            tableArray = new JSONArray(tableContentObject.getString("tables"));
            // Cells from every table go into one flat list and are written to the same sheet by
            // their own coordinates.
            for (int i=0; i<tableArray.length(); i++) {
                tableObject = new JSONObject(tableArray.getString(i));
                bodyArray =  new JSONArray(tableObject.getString("tableBody"));
                for (int j=0; j<bodyArray.length(); j++) {
                    JSONObject cellObject = new JSONObject(bodyArray.getString(j));
                    sheetInfoBeanList.add(new SheetInfoBean(cellObject.getString("textInfo"), cellObject.getInt("startRow"), cellObject.getInt("startCol")));
                }
            }
        } catch (JSONException e) {
            // One missing key or wrong type discards the whole result rather than returning the
            // cells read so far.
            e.printStackTrace();
            return null;
        }

        return sheetInfoBeanList;
    }

    //Excel转换为Bitmap
    public static Bitmap createBitmap(String excelPath) {
        try {
            Workbook workbook = Workbook.getWorkbook(new File(excelPath));
            Sheet sheet = workbook.getSheet(0);

            // An empty sheet gives 0 rows or columns and a zero-size bitmap, which
            // Bitmap.createBitmap rejects, so the method returns null.
            int rows = sheet.getRows();
            int columns = sheet.getColumns();
            int cellWidth = 150;
            int cellHeight = 80;

            Bitmap bitmap = Bitmap.createBitmap(columns * cellWidth, rows * cellHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            //设置背景色
            canvas.drawColor(Color.WHITE);

            Paint borderPaint = new Paint();
            borderPaint.setColor(Color.BLACK);
            borderPaint.setStrokeWidth(2);
            borderPaint.setStyle(Paint.Style.STROKE);

            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.BLACK);

            // 处理合并单元格
            Range[] mergedRanges = sheet.getMergedCells();

            // Cells are visited row by row; any cell inside a merged range other than its top-left
            // one is skipped, so a merged block is filled, framed and labelled once.
            for (int rowIndex = 0; rowIndex < rows; rowIndex++) {
                for (int colIndex = 0; colIndex < columns; colIndex++) {
                    Cell cell = sheet.getCell(colIndex, rowIndex);
                    CellFormat format = cell.getCellFormat();

                    // 确定单元格位置
                    int left = colIndex * cellWidth;
                    int top = rowIndex * cellHeight;
                    int endCol = colIndex + 1;
                    int endRow = rowIndex + 1;
                    int right = left + cellWidth;
                    int bottom = top + cellHeight;

                    // 检查是否属于合并单元格
                    boolean covered = false;
                    // For range B2:C3 the cell at column 1, row 1 gets endCol 3 and endRow 3, so
                    // its rectangle runs from x 150 to 450 and y 80 to 240; cells C2, B3 and C3
                    // fall inside the range and are marked covered.
                    for (Range range : mergedRanges) {
                        // Only the top-left cell of a merged range gets the enlarged rectangle; the
                        // other cells of the range are not drawn over it.
                        if (range.getTopLeft().getColumn() == colIndex && range.getTopLeft().getRow() == rowIndex) {
                            endCol = range.getBottomRight().getColumn() + 1;
                            endRow = range.getBottomRight().getRow() + 1;
                            right = left + (endCol - colIndex) * cellWidth;
                            bottom = top + (endRow - rowIndex) * cellHeight;
                            break;
                        }
                        covered |= colIndex >= range.getTopLeft().getColumn() && colIndex <= range.getBottomRight().getColumn()
                                && rowIndex >= range.getTopLeft().getRow() && rowIndex <= range.getBottomRight().getRow();
                    }
                    if (covered) {
                        continue;
                    }

                    // 设置背景色
                    if (format != null && format.getBackgroundColour() != null) {
                        // The fill is drawn before the border so the outline stays visible on top.
                        Paint bgPaint = new Paint();
                        bgPaint.setStyle(Paint.Style.FILL);
                        bgPaint.setColor(convertJXLColor(format.getBackgroundColour()));
                        canvas.drawRect(left, top, right, bottom, bgPaint);
                    }

                    // 绘制边框
                    canvas.drawRect(left, top, right, bottom, borderPaint);

                    // 绘制文本
                    if (format != null) {
                        // Text size is twice the font's point size, so 10 pt becomes 20 px;
                        // textPaint is shared by all cells, so a cell without a format keeps the
                        // previous cell's size.
                        textPaint.setTextSize(format.getFont().getPointSize() * 2);
                    }

                    Paint.Align textAlign = Paint.Align.LEFT;
                    // Any alignment other than centre or right, including general and justify, is
                    // drawn left-aligned.
                    if (format != null && format.getAlignment() != null) {
                        Alignment align = format.getAlignment();
                        if (align.equals(Alignment.CENTRE)) {
                            textAlign = Paint.Align.CENTER;
                        } else if (align.equals(Alignment.RIGHT)) {
                            textAlign = Paint.Align.RIGHT;
                        } else {
                            textAlign = Paint.Align.LEFT;
                        }
                    }

                    textPaint.setTextAlign(textAlign);

                    // 文本位置计算
                    String content = cell.getContents();
                    float x = 0;
                    // The baseline sits 60% down one default row height, 48 px below the top, also
                    // for a merged block, while x uses the merged right edge, so merged text is
                    // centred across the whole width.
                    float y = top + cellHeight * 0.6f; // 垂直居中

                    switch (textAlign) {
                        case LEFT:
                            // The 10 px inset keeps left and right aligned text off the border.
                            x = left + 10;
                            break;
                        case CENTER:
                            x = (left + right) / 2f;
                            break;
                        case RIGHT:
                            x = right - 10;
                            break;
                    }

                    canvas.drawText(content, x, y, textPaint);
                }
            }

            workbook.close();
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 颜色转换方法
    private static int convertJXLColor(Colour jxlColor) {
        if (jxlColor == null) return Color.WHITE;

        // Only these palette indices (jxl's red, grey 25%, bright green, turquoise and yellow) are
        // mapped; anything else, and null, falls back to white.
        switch (jxlColor.getValue()) {
            case 10: return Color.RED;
            case 22: return Color.LTGRAY;
            case 11: return Color.GREEN;
            case 15: return Color.CYAN;
            case 13: return Color.YELLOW;
            default: return Color.WHITE;
        }
    }
}
