// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.fr.MLFormRecognitionAnalyzer (not served by any
// registry here): the word boxes of Debian's tesseract (TSV output, chi_sim+eng) are laid out as a
// table, one row per text line and one column per word, in the JSON shape the form service returns:
// {"retCode":0,"tableContent":{"tables":[{"tableBody":[{"startRow","startCol","textInfo"}]}]}};
// retCode -1 when no text is found.
package com.huawei.hms.mlsdk.fr;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

public class MLFormRecognitionAnalyzer {

    private static class Word {
        int left, top, right, bottom;
        String text;
    }

    public Task<JsonObject> asyncAnalyseFrame(final MLFrame frame) {
        return Task.callInBackground(new Callable<JsonObject>() {
            @Override
            public JsonObject call() throws Exception {
                return toTable(MLTextAnalyzer.tesseract(frame.getPreviewBitmap(), "-l", "chi_sim+eng", "tsv"));
            }
        });
    }

    public void stop() throws IOException {
    }

    private static JsonObject toTable(String tsv) {
        // TSV columns: level page block par line word left top width height conf text; level 5 = word.
        List<Word> words = new ArrayList<>();
        for (String line : tsv.split("\n")) {
            String[] f = line.split("\t");
            if (f.length < 12 || !"5".equals(f[0]) || f[11].trim().isEmpty()) continue;
            Word w = new Word();
            w.left = Integer.parseInt(f[6]);
            w.top = Integer.parseInt(f[7]);
            w.right = w.left + Integer.parseInt(f[8]);
            w.bottom = w.top + Integer.parseInt(f[9]);
            w.text = f[11].trim();
            words.add(w);
        }
        // Top to bottom by vertical centre: a word whose centre lies above the bottom of the row's
        // first word is on that row, whatever block tesseract put it in.
        Collections.sort(words, new Comparator<Word>() {
            @Override
            public int compare(Word a, Word b) {
                return Integer.compare(a.top + a.bottom, b.top + b.bottom);
            }
        });
        List<List<Word>> rows = new ArrayList<>();
        int rowBottom = Integer.MIN_VALUE;
        for (Word w : words) {
            if ((w.top + w.bottom) / 2 > rowBottom) {
                rows.add(new ArrayList<Word>());
                rowBottom = w.bottom;
            }
            rows.get(rows.size() - 1).add(w);
        }

        JsonArray body = new JsonArray();
        for (int r = 0; r < rows.size(); r++) {
            List<Word> row = rows.get(r);
            Collections.sort(row, new Comparator<Word>() {
                @Override
                public int compare(Word a, Word b) {
                    return Integer.compare(a.left, b.left);
                }
            });
            List<Word> cells = new ArrayList<>();
            for (Word w : row) {
                Word last = cells.isEmpty() ? null : cells.get(cells.size() - 1);
                // Touching boxes are pieces of one word (tesseract splits some Chinese words).
                if (last != null && w.left - last.right < (w.bottom - w.top) * 0.15f) {
                    last.text += w.text;
                    last.right = Math.max(last.right, w.right);
                } else {
                    cells.add(w);
                }
            }
            for (int c = 0; c < cells.size(); c++) {
                JsonObject cell = new JsonObject();
                cell.addProperty("startRow", r);
                cell.addProperty("startCol", c);
                cell.addProperty("textInfo", cells.get(c).text);
                body.add(cell);
            }
        }

        JsonObject result = new JsonObject();
        if (body.size() == 0) {
            result.addProperty("retCode", -1);
            return result;
        }
        JsonObject table = new JsonObject();
        table.add("tableBody", body);
        JsonArray tables = new JsonArray();
        tables.add(table);
        JsonObject content = new JsonObject();
        content.add("tables", tables);
        result.addProperty("retCode", 0);
        result.add("tableContent", content);
        return result;
    }
}
