package com.selrovio.minibox.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * Document geometry with OpenCV: perspective correction of a chosen quadrilateral, and detection
 * of the largest four-cornered outline in a photo. OpenCV's native library must already be loaded
 * (MainApp does it).
 */
public class ImageProcess {

    //检测时图像长边缩放到的尺寸
    private static final double DETECT_SIZE = 500.0;

    /**
     * Corners in bitmap pixels, in the crop view's key order: top-left (x1,y1), top-right (x2,y2),
     * bottom-left (x3,y3), bottom-right (x4,y4). The result is upright, as wide as the longer of
     * the top and bottom sides and as tall as the longer of the left and right sides.
     */
    public Bitmap getScannedBitmap(Bitmap bitmap, float x1, float y1, float x2, float y2,
                                   float x3, float y3, float x4, float y4) {
        Point tl = new Point(x1, y1), tr = new Point(x2, y2);
        Point bl = new Point(x3, y3), br = new Point(x4, y4);

        double width = Math.max(distance(tl, tr), distance(bl, br));
        double height = Math.max(distance(tl, bl), distance(tr, br));
        int w = Math.max(1, (int) Math.round(width));
        int h = Math.max(1, (int) Math.round(height));

        MatOfPoint2f srcPoints = new MatOfPoint2f(tl, tr, bl, br);
        MatOfPoint2f dstPoints = new MatOfPoint2f(new Point(0, 0), new Point(w, 0),
                new Point(0, h), new Point(w, h));

        Mat src = ImageUtils.bitmapToMat(bitmap);
        Mat transform = Imgproc.getPerspectiveTransform(srcPoints, dstPoints);
        Mat dst = new Mat();
        Imgproc.warpPerspective(src, dst, transform, new Size(w, h));
        Bitmap result = ImageUtils.matToBitmap(dst);

        src.release();
        dst.release();
        transform.release();
        srcPoints.release();
        dstPoints.release();
        return result;
    }

    /**
     * The largest convex four-cornered outline whose angles are all near right angles (cosine
     * below 0.3, i.e. between about 73 and 107 degrees), in bitmap pixels. Edges are found on a
     * copy whose long side is at most 500 px, then scaled back. An empty MatOfPoint2f when none is
     * found.
     */
    public MatOfPoint2f getPoint(Bitmap bitmap) {
        Mat src = ImageUtils.bitmapToMat(bitmap);
        double ratio = Math.min(1.0, DETECT_SIZE / Math.max(src.cols(), src.rows()));

        Mat small = new Mat();
        Imgproc.resize(src, small, new Size(Math.max(1, src.cols() * ratio), Math.max(1, src.rows() * ratio)));
        Mat gray = new Mat();
        Imgproc.cvtColor(small, gray, Imgproc.COLOR_RGBA2GRAY);
        Imgproc.GaussianBlur(gray, gray, new Size(5, 5), 0);
        Mat edges = new Mat();
        Imgproc.Canny(gray, edges, 50, 150);
        // Closes small gaps in the page border so its outline is one contour.
        Imgproc.dilate(edges, edges, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3)));

        List<MatOfPoint> contours = new ArrayList<>();
        Mat hierarchy = new Mat();
        Imgproc.findContours(edges, contours, hierarchy, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);

        // Ignores specks: at least 1/50 of the scaled image's area.
        double minArea = small.cols() * small.rows() / 50.0;
        double maxArea = 0;
        MatOfPoint2f best = null;
        for (MatOfPoint contour : contours) {
            MatOfPoint2f curve = MathUtils.toMatOfPointFloat(contour);
            MatOfPoint2f approx = new MatOfPoint2f();
            Imgproc.approxPolyDP(curve, approx, Imgproc.arcLength(curve, true) * 0.02, true);
            curve.release();

            double area = Math.abs(Imgproc.contourArea(approx));
            if (approx.total() == 4 && area > minArea && area > maxArea
                    && Imgproc.isContourConvex(MathUtils.toMatOfPointInt(approx))) {
                Point[] p = approx.toArray();
                double maxCosine = 0;
                // Cosine of the angle at each corner p[j], between its two neighbours.
                for (int j = 0; j < 4; j++) {
                    maxCosine = Math.max(maxCosine, Math.abs(MathUtils.angle(p[(j + 1) % 4], p[(j + 3) % 4], p[j])));
                }
                if (maxCosine < 0.3) {
                    maxArea = area;
                    best = approx;
                }
            }
        }

        src.release();
        small.release();
        gray.release();
        edges.release();
        hierarchy.release();

        if (best == null) return new MatOfPoint2f();
        return MathUtils.scaleRectangle(best, 1.0 / ratio);
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
