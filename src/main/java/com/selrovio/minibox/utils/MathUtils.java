/*
 * Small OpenCV geometry helpers: converting point matrices between integer and float element
 * types, the cosine of an angle, and scaling a polygon's points.
 */
package com.selrovio.minibox.utils;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.CvType;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;

public class MathUtils {
    //Mat类型转换
    public static MatOfPoint toMatOfPointInt(MatOfPoint2f mat) {
        MatOfPoint point = new MatOfPoint();
        mat.convertTo(point, CvType.CV_32S);
        return point;
    }
    public static MatOfPoint2f toMatOfPointFloat(MatOfPoint mat) {
        MatOfPoint2f point = new MatOfPoint2f();
        mat.convertTo(point, CvType.CV_32FC2);
        return point;
    }

    //计算以p0为顶点的夹角余弦值
    public static double angle(Point p1, Point p2, Point p0) {
        double dx1 = p1.x - p0.x;
        double dy1 = p1.y - p0.y;
        double dx2 = p2.x - p0.x;
        double dy2 = p2.y - p0.y;
        // Returns the cosine of the angle at p0: (1,0) and (0,1) around the origin give 0; the
        // 1e-10 keeps a point equal to p0 from dividing by zero, giving 0.
        return (dx1 * dx2 + dy1 * dy2) / Math.sqrt((dx1 * dx1 + dy1 * dy1) * (dx2 * dx2 + dy2 * dy2) + 1e-10);
    }

    //按比例缩放矩形
    public static MatOfPoint2f scaleRectangle(MatOfPoint2f rectangle, double scale) {
        List<Point> points = rectangle.toList();
        List<Point> scaledPoints = new ArrayList<>();
        for (Point p : points) {
            // Scales about the origin, not the shape's centre: (10,5) at scale 2 becomes (20,10).
            scaledPoints.add(new Point(p.x * scale, p.y * scale));
        }
        MatOfPoint2f result = new MatOfPoint2f();
        result.fromList(scaledPoints);
        return result;
    }
}
