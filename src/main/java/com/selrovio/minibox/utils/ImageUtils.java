/*
 * Builds Bitmap results for the app's image features: rotation, conversion to and from OpenCV Mat,
 * dp to px, filling transparent areas with one of three colours, a 295 by 413 pixel one-inch ID
 * photo, and vertical stacking. The methods share no state. The ID photo path scales the input
 * with calculateOptimalScale, places it with calculateHeadPosition, then draws it onto a blue
 * canvas.
 */
package com.selrovio.minibox.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.util.TypedValue;

import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;

/**
 * Bitmap helpers: rotation, Bitmap and Mat copies, dp to px, background colour, the one-inch ID
 * photo layout and vertical splicing.
 */
public class ImageUtils {
    //对图像进行旋转（按degrees度）
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // For 90 or 270 degrees the result's width and height are swapped, as createBitmap sizes
        // it to the rotated bounds; true enables filtering of the resampled pixels.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);

        // 创建旋转后的 Bitmap
        return Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    //将Bitmap转换为Mat
    public static Mat bitmapToMat(Bitmap bitmap) {
        Mat mat = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvType.CV_8UC1, new Scalar(4));

        // Copying to ARGB_8888 gives Utils.bitmapToMat a 32-bit input whatever the caller's
        // config, and leaves the caller's bitmap untouched.
        Bitmap bmp32 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Utils.bitmapToMat(bmp32, mat);
        return mat;
    }

    public static Bitmap matToBitmap(Mat mat) {
        Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bitmap);
        return bitmap;
    }

    //单位转化
    public static int dp2px(float value) {
        // The cast truncates: at density 1.5, 10.5 dp gives 15.75 and returns 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    //图像底色更改
    public static Bitmap processBitmap(Bitmap original, int colorIndex) {
        int width = original.getWidth();
        int height = original.getHeight();
        // colorIndex indexes this array, so only 0, 1 or 2 are accepted; any other value throws
        // ArrayIndexOutOfBoundsException.
        int [] colors = {0xFF60ACFC, 0xFFFD3737, 0xFFFFFFFF};
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        // Once the original is drawn on top, only its transparent or translucent pixels still show
        // this fill.
        canvas.drawColor(colors[colorIndex]);
        // 创建画笔并绘制原图像
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(original, 0, 0, paint);

        return newBitmap;
    }

    //一寸标准设定，尺寸单位:像素
    private static final int ID_PHOTO_STANDARD_WIDTH = 295;//一寸标准宽度
    private static final int ID_PHOTO_STANDARD_HEIGHT = 413;//一寸标准高度
    public static Bitmap processTo1InchPhoto(Bitmap originalBitmap) {
        // 1. 创建蓝色背景画布（0xFF60ACFC）
        Bitmap finalBitmap = Bitmap.createBitmap(
                ID_PHOTO_STANDARD_WIDTH,
                ID_PHOTO_STANDARD_HEIGHT,
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(finalBitmap);
        int backgroundColor = 0xFF60ACFC;
        canvas.drawColor(backgroundColor);

        // 2. 等比缩放
        float scale = calculateOptimalScale(originalBitmap,
                ID_PHOTO_STANDARD_WIDTH,
                ID_PHOTO_STANDARD_HEIGHT);

        // One factor for both sides keeps the aspect ratio: a 1000 by 1500 input becomes 220 by
        // 330.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                originalBitmap,
                Math.round(originalBitmap.getWidth() * scale),
                Math.round(originalBitmap.getHeight() * scale),
                true
        );

        // 3. 定位融合（人脸检测优化）
        PointF position = calculateHeadPosition(scaledBitmap,
                ID_PHOTO_STANDARD_WIDTH,
                ID_PHOTO_STANDARD_HEIGHT
        );

        // 4. 融合图像
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(scaledBitmap, position.x, position.y, paint);

        // 回收中间资源
        scaledBitmap.recycle();

        return finalBitmap;  // 返回处理后的图像
    }

    /**
     * 计算最优缩放比例
     */
    private static float calculateOptimalScale(Bitmap bitmap, int targetW, int targetH) {
        float ratioW = (float) targetW / bitmap.getWidth();
        float ratioH = (float) targetH / bitmap.getHeight();
        // The smaller ratio makes both sides fit, then 0.8 leaves a margin: for 1000 by 1500,
        // min(0.295, 0.2753) * 0.8 = 0.2203.
        return Math.min(ratioW, ratioH) * 0.8f; // 保留80%空间
    }

    /**
     * 计算头部位置（兼容Bitmap.Config问题）
     */
    private static PointF calculateHeadPosition(Bitmap bitmap,
                                                int targetW,
                                                int targetH) {
        // 默认水平居中，垂直偏上
        float startX = (targetW - bitmap.getWidth()) / 2f;
        // These are the fallback values when no face is found; for a 220 by 330 image, startX is
        // (295 - 220) / 2 = 37.5 and startY is (413 - 330) * 0.25 = 20.75.
        float startY = (targetH - bitmap.getHeight()) * 0.25f;

        try {
            // 处理Bitmap.Config问题
            Bitmap faceDetectBitmap;
            // android.media.FaceDetector only accepts RGB_565 bitmaps, so any other config is
            // converted to a same-size copy.
            if (bitmap.getConfig() == Bitmap.Config.RGB_565) {
                faceDetectBitmap = bitmap; // 直接使用原处理后图像
            } else {
                // 人脸检测需要RGB_565格式
                faceDetectBitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
            }

            // 人脸检测
            FaceDetector detector = new FaceDetector(
                    faceDetectBitmap.getWidth(),
                    faceDetectBitmap.getHeight(),
                    1
            );

            FaceDetector.Face[] faces = new FaceDetector.Face[1];
            int found = detector.findFaces(faceDetectBitmap, faces);

            if (found > 0 && faces[0] != null) {
                PointF face = new PointF();
                faces[0].getMidPoint(face);

                // 计算头部位置
                float eyeDistance = faces[0].eyesDistance();
                // The head top is taken as 1.5 eye distances above the point between the eyes, and
                // only startY moves so that this top lands 15% down the canvas: midpoint y 120 and
                // eye distance 40 give headTop 60 and startY 61.95 - 60 = 1.95.
                float headTop = face.y - eyeDistance * 1.5f;
                float targetHeadY = targetH * 0.15f;  // 顶部15%

                startY = targetHeadY - (headTop * (bitmap.getHeight() / (float) faceDetectBitmap.getHeight()));
            }

            // 如果创建了临时Bitmap要回收
            if (faceDetectBitmap != bitmap) {
                faceDetectBitmap.recycle();
            }

        } catch (Exception e) {
            // Failures are only logged, so the fallback position computed above is returned.
            e.printStackTrace();
        }

        return new PointF(startX, startY);
    }

    //图像竖直拼接
    public static Bitmap verticalSplice(int margin, List<Bitmap> images) {
        // Height is every image height plus one margin between neighbours: heights 100 and 200
        // with margin 10 give 310. An empty list leaves width 0, which Bitmap.createBitmap rejects
        // with an exception.
        int totalHeight=0, maxWidth=0;
        for(int i = 0; i < images.size(); i++) {
            maxWidth = Math.max(maxWidth, images.get(i).getWidth());
            totalHeight += images.get(i).getHeight() + margin;
        }
        totalHeight -= margin;
        Bitmap resultImage = Bitmap.createBitmap(maxWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultImage);

        int y=0;
        for(int i = 0; i < images.size(); i++) {
            // Each image starts one margin below the previous one's bottom, here y 0 and 110;
            // images are left-aligned and uncovered pixels, margins included, stay transparent.
            if(i > 0) y += margin + images.get(i-1).getHeight();
            canvas.drawBitmap(images.get(i), 0, y, null);
        }
        return resultImage;
    }

}
