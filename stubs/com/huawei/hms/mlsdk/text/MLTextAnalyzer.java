// Stand-in for Huawei ML Kit's on-device com.huawei.hms.mlsdk.text.MLTextAnalyzer (not served by any
// registry here): OCR is handed to Debian's tesseract CLI (/usr/bin/tesseract) on a PNG of the frame.
package com.huawei.hms.mlsdk.text;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class MLTextAnalyzer {
    private final String languages;

    public MLTextAnalyzer(MLLocalTextSetting setting) {
        languages = "zh".equals(setting.getLanguage()) ? "chi_sim+eng" : "eng";
    }

    public Task<MLText> asyncAnalyseFrame(final MLFrame frame) {
        return Task.callInBackground(new Callable<MLText>() {
            @Override
            public MLText call() throws Exception {
                // tesseract ends each page with a form feed.
                String text = tesseract(frame.getPreviewBitmap(), "-l", languages);
                return new MLText(text.replace("\f", "").trim());
            }
        });
    }

    public void stop() throws IOException {
    }

    /**
     * Writes the bitmap to a temp PNG, runs `tesseract in.png stdout args...` and returns its output.
     * Also used by the form recognition stand-in.
     */
    public static String tesseract(Bitmap bitmap, String... args) throws IOException, InterruptedException {
        File png = File.createTempFile("mlframe", ".png");
        File err = File.createTempFile("mlframe", ".err");
        try {
            try (OutputStream out = new FileOutputStream(png)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("cannot write the frame as PNG");
                }
            }
            List<String> cmd = new ArrayList<>(Arrays.asList("tesseract", png.getAbsolutePath(), "stdout"));
            cmd.addAll(Arrays.asList(args));
            Process process = new ProcessBuilder(cmd).redirectError(err).start();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            if (process.waitFor() != 0) {
                throw new IOException("tesseract failed: " + new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8));
            }
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            png.delete();
            err.delete();
        }
    }
}
