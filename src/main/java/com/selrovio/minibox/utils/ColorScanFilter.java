/*
 * Turns a photographed page into a scan-like image with OpenCV on a background thread. The
 * greyscale image is median-blurred and adaptively thresholded into a mask of dark strokes, and
 * source pixels are kept under that mask. The rest is filled either with a blurred copy of the
 * source or with white. The finished bitmap, or null after any exception, is handed to the
 * callback on the main thread.
 */
package com.selrovio.minibox.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class ColorScanFilter {
    public CallBack callBack;


    public interface CallBack<T> {
        void onComplete(T result);
    }

    public static void getColorScanImage(Bitmap bitmap,boolean isColor,CallBack<Bitmap> callBack) {
        // A new single-thread executor is made per call and shut down once its one task is queued.
        // The result is always delivered on the main thread.
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Mat src = new Mat();
                    Utils.bitmapToMat(bitmap, src);
                    Mat gray = new Mat();
                    Imgproc.cvtColor(src, gray, Imgproc.COLOR_RGB2GRAY);
                    Imgproc.medianBlur(gray, gray, 5);
                    Mat edges = new Mat();
                    // Each pixel is compared with a Gaussian-weighted mean of its 11×11
                    // neighbourhood minus 3. Brighter pixels become 255 and darker ones, such as
                    // text, become 0. The median blur before it removes speckle that would
                    // otherwise show as dots.
                    Imgproc.adaptiveThreshold(gray, edges, 255, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY, 11, 3);
                    Mat text = new Mat();
                    Core.bitwise_not(edges, text); // 反转得到文字的掩码
                    Mat result = new Mat();
                    // The freshly allocated result is zero outside the mask, so it holds only the
                    // text pixels.
                    src.copyTo(result, text); // 只提取文字区域

                    Mat bgColored;

                    if (isColor){
                        bgColored = new Mat();
                        Imgproc.GaussianBlur(src, bgColored, new Size(15, 15), 0);
                        // Zeroing the background under the mask makes the two images disjoint, so
                        // Core.add takes each pixel from exactly one of them and never saturates.
                        bgColored.setTo(new Scalar(0, 0, 0, 0), text);
                    }else {
                        bgColored = new Mat(src.size(), src.type(), new Scalar(255, 255, 255, 255)); // 亮背景
                        bgColored.setTo(new Scalar(0, 0, 0, 0), text);
                    }



                    Mat finalResult = new Mat();
                    Core.add(result, bgColored, finalResult);
                    Bitmap resultBitmap = Bitmap.createBitmap(finalResult.cols(), finalResult.rows(), Bitmap.Config.ARGB_8888);
                    Utils.matToBitmap(finalResult, resultBitmap);

                    // Mats hold native memory, so each one is released explicitly once the bitmap
                    // copy is made.
                    src.release();
                    gray.release();
                    edges.release();
                    text.release();
                    result.release();
                    bgColored.release();
                    finalResult.release();

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onComplete(resultBitmap);
                        }
                    });
                } catch (Exception e) {
                    // Any failure, such as an OpenCV error, is reported as a null result on the
                    // main thread, so callers must check for null.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onComplete(null);
                        }
                    });
                }
            }
        });
        // shutdown lets the queued task finish and then ends the thread.
        singleThreadExecutor.shutdown();
    }
}
