// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer (not served by
// any registry here): no person model; the background is taken to be the colour of the photo's border
// (its most common colour there), and the pixels of that colour reached from the border (within a
// tolerance) are made transparent, as for a portrait against a plain wall.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class MLImageSegmentationAnalyzer {
    // Largest |dr|+|dg|+|db| from the border colour that still counts as background.
    private static final int TOLERANCE = 90;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
    }

    public Task<MLImageSegmentation> asyncAnalyseFrame(final MLFrame frame) {
        return Task.callInBackground(new Callable<MLImageSegmentation>() {
            @Override
            public MLImageSegmentation call() {
                return new MLImageSegmentation(removeBackground(frame.getPreviewBitmap()));
            }
        });
    }

    public void stop() throws IOException {
    }

    private static Bitmap removeBackground(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);

        // Border colour: the most common colour (in 16-step bins) of the edge pixels, averaged.
        Map<Integer, long[]> bins = new HashMap<>();
        long[] best = null;
        for (int i = 0; i < px.length; i++) {
            int x = i % w, y = i / w;
            if (x != 0 && y != 0 && x != w - 1 && y != h - 1) continue;
            int c = px[i];
            int key = (Color.red(c) >> 4) << 8 | (Color.green(c) >> 4) << 4 | (Color.blue(c) >> 4);
            long[] bin = bins.get(key);
            if (bin == null) bins.put(key, bin = new long[4]);
            bin[0]++;
            bin[1] += Color.red(c);
            bin[2] += Color.green(c);
            bin[3] += Color.blue(c);
            if (best == null || bin[0] > best[0]) best = bin;
        }
        int r = (int) (best[1] / best[0]), g = (int) (best[2] / best[0]), b = (int) (best[3] / best[0]);

        // Flood fill from the matching edge pixels; filled pixels become transparent (0).
        int[] queue = new int[px.length];
        int head = 0, tail = 0;
        for (int i = 0; i < px.length; i++) {
            int x = i % w, y = i / w;
            if ((x == 0 || y == 0 || x == w - 1 || y == h - 1) && px[i] != 0 && near(px[i], r, g, b)) {
                px[i] = 0;
                queue[tail++] = i;
            }
        }
        while (head < tail) {
            int i = queue[head++];
            int x = i % w, y = i / w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int n : next) {
                if (n >= 0 && px[n] != 0 && near(px[n], r, g, b)) {
                    px[n] = 0;
                    queue[tail++] = n;
                }
            }
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    private static boolean near(int c, int r, int g, int b) {
        return Math.abs(Color.red(c) - r) + Math.abs(Color.green(c) - g) + Math.abs(Color.blue(c) - b) <= TOLERANCE;
    }
}
