package com.selrovio.minibox.bean;

/**
 * One recognised table cell: its text and the row and column it starts at (0-based), as read from
 * the form recognizer's JSON by SheetUtil.
 */
public class SheetInfoBean {
    //单元格内容
    private String content;
    //起始行
    private int startRow;
    //起始列
    private int startCol;

    public SheetInfoBean(String content, int startRow, int startCol) {
        this.content = content;
        this.startRow = startRow;
        this.startCol = startCol;
    }

    public String getContent() {
        return content;
    }

    public int getStartRow() {
        return startRow;
    }

    public int getStartCol() {
        return startCol;
    }
}
