// Stand-in for the "Android Document Scanner and Filter" library's DocumentFilter (not served by any
// registry here): the four document filters done with bytedeco's OpenCV (loaded by
// OpenCVLoader.initDebug()), each on its own background thread, the result reported on the main thread.
package com.namangarg.androiddocumentscannerandfilter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import java.util.ArrayList;
import java.util.List;

public class DocumentFilter {

    public interface CallBack<T> {
        void onCompleted(T t);
    }

    private interface Filter {
        Mat apply(Mat rgba);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Grey levels. */
    public void getGreyScaleFilter(Bitmap src, CallBack<Bitmap> callBack) {
        run(src, callBack, new Filter() {
            @Override
            public Mat apply(Mat rgba) {
                Mat grey = new Mat();
                Imgproc.cvtColor(rgba, grey, Imgproc.COLOR_RGBA2GRAY);
                return grey;
            }
        });
    }

    /** Black text on white: grey levels thresholded against each pixel's neighbourhood. */
    public void getBlackAndWhiteFilter(Bitmap src, CallBack<Bitmap> callBack) {
        run(src, callBack, new Filter() {
            @Override
            public Mat apply(Mat rgba) {
                Mat grey = new Mat();
                Imgproc.cvtColor(rgba, grey, Imgproc.COLOR_RGBA2GRAY);
                Mat bw = new Mat();
                Imgproc.adaptiveThreshold(grey, bw, 255, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY, 25, 10);
                grey.release();
                return bw;
            }
        });
    }

    /**
     * Per colour channel: the background (text dilated away, then median-blurred) is divided out as a
     * difference, so shadows and uneven light flatten to white, and the result is stretched to 0..255.
     */
    public void getShadowRemoval(Bitmap src, CallBack<Bitmap> callBack) {
        run(src, callBack, new Filter() {
            @Override
            public Mat apply(Mat rgba) {
                List<Mat> planes = new ArrayList<>();
                Core.split(rgba, planes);
                List<Mat> out = new ArrayList<>();
                Mat kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(7, 7));
                for (int i = 0; i < 3; i++) {
                    Mat background = new Mat();
                    Imgproc.dilate(planes.get(i), background, kernel);
                    Imgproc.medianBlur(background, background, 21);
                    Mat diff = new Mat();
                    Core.absdiff(planes.get(i), background, diff);
                    Core.bitwise_not(diff, diff);
                    Core.normalize(diff, diff, 0, 255, Core.NORM_MINMAX);
                    out.add(diff);
                    background.release();
                }
                Mat rgb = new Mat();
                Core.merge(out, rgb);
                return rgb;
            }
        });
    }

    /** Stronger contrast, darker dark and brighter light, colours kept. */
    public void getMagicFilter(Bitmap src, CallBack<Bitmap> callBack) {
        run(src, callBack, new Filter() {
            @Override
            public Mat apply(Mat rgba) {
                Mat out = new Mat();
                rgba.convertTo(out, -1, 1.6, -50);
                return out;
            }
        });
    }

    private void run(final Bitmap src, final CallBack<Bitmap> callBack, final Filter filter) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Mat rgba = new Mat();
                Utils.bitmapToMat(src, rgba);
                Mat out = filter.apply(rgba);
                final Bitmap result = Bitmap.createBitmap(out.cols(), out.rows(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(out, result);
                rgba.release();
                out.release();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onCompleted(result);
                    }
                });
            }
        }).start();
    }
}
