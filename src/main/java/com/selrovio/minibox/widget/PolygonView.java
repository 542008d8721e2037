package com.selrovio.minibox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selrovio.minibox.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Crop frame of four draggable corners over the image in CropActivity. Keys 0 to 3 are top-left,
 * top-right, bottom-left and bottom-right, in the image view's pixels. The view is the image size
 * plus scanPadding on each side, so a point (x, y) is drawn at (x + padding, y + padding) and a
 * corner on the image edge still has room for its handle.
 */
public class PolygonView extends View {

    private Map<Integer, PointF> points;
    private Paint linePaint, handlePaint, handleStrokePaint;
    private float padding, handleRadius;
    //当前拖动的角，-1表示没有
    private int dragIndex = -1;

    public PolygonView(Context context) {
        super(context);
        init();
    }

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PolygonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        padding = getResources().getDimension(R.dimen.scanPadding);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 10 * density;

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#7de2fc"));
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);

        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);

        handleStrokePaint = new Paint(linePaint);
    }

    /**
     * Takes a copy of the four corners (keys 0 to 3) and redraws.
     */
    public void setPoints(Map<Integer, PointF> pointFMap) {
        if (pointFMap == null || pointFMap.size() != 4) return;
        points = new HashMap<>();
        for (Map.Entry<Integer, PointF> entry : pointFMap.entrySet()) {
            points.put(entry.getKey(), new PointF(entry.getValue().x, entry.getValue().y));
        }
        invalidate();
    }

    public Map<Integer, PointF> getPoints() {
        return points;
    }

    /**
     * Orders any four points into keys 0 to 3: the smallest x + y is the top-left, the largest the
     * bottom-right; the largest x - y is the top-right, the smallest the bottom-left. Any other
     * number of points gives an empty map.
     */
    public Map<Integer, PointF> getOrderedPoints(List<PointF> pointFList) {
        Map<Integer, PointF> orderedPoints = new HashMap<>();
        if (pointFList == null || pointFList.size() != 4) return orderedPoints;

        PointF topLeft = pointFList.get(0), topRight = pointFList.get(0);
        PointF bottomLeft = pointFList.get(0), bottomRight = pointFList.get(0);
        for (PointF p : pointFList) {
            if (p.x + p.y < topLeft.x + topLeft.y) topLeft = p;
            if (p.x + p.y > bottomRight.x + bottomRight.y) bottomRight = p;
            if (p.x - p.y > topRight.x - topRight.y) topRight = p;
            if (p.x - p.y < bottomLeft.x - bottomLeft.y) bottomLeft = p;
        }
        orderedPoints.put(0, topLeft);
        orderedPoints.put(1, topRight);
        orderedPoints.put(2, bottomLeft);
        orderedPoints.put(3, bottomRight);
        return orderedPoints;
    }

    /**
     * Valid when all four keys are there and the corners are four different points (ordering a
     * skewed shape can pick one point twice).
     */
    public boolean isValidShape(Map<Integer, PointF> pointFMap) {
        if (pointFMap == null || pointFMap.size() != 4) return false;
        for (int i = 0; i < 4; i++) {
            if (pointFMap.get(i) == null) return false;
            for (int j = 0; j < i; j++) {
                if (pointFMap.get(i).equals(pointFMap.get(j))) return false;
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points == null) return;

        PointF p0 = points.get(0), p1 = points.get(1), p2 = points.get(2), p3 = points.get(3);
        // Outline order: top-left, top-right, bottom-right, bottom-left.
        drawLine(canvas, p0, p1);
        drawLine(canvas, p1, p3);
        drawLine(canvas, p3, p2);
        drawLine(canvas, p2, p0);

        for (PointF p : new PointF[]{p0, p1, p2, p3}) {
            canvas.drawCircle(p.x + padding, p.y + padding, handleRadius, handlePaint);
            canvas.drawCircle(p.x + padding, p.y + padding, handleRadius, handleStrokePaint);
        }
    }

    private void drawLine(Canvas canvas, PointF a, PointF b) {
        canvas.drawLine(a.x + padding, a.y + padding, b.x + padding, b.y + padding, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (points == null) return super.onTouchEvent(event);

        // Touch positions minus the padding are image view pixels.
        float x = event.getX() - padding;
        float y = event.getY() - padding;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragIndex = findNearestCorner(x, y);
                if (dragIndex == -1) return false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragIndex == -1) return false;
                // Kept inside the image: 0 to the view size less both paddings.
                float maxX = getWidth() - 2 * padding;
                float maxY = getHeight() - 2 * padding;
                points.get(dragIndex).set(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, maxY)));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragIndex = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The closest corner within three handle radii of the touch, or -1.
     */
    private int findNearestCorner(float x, float y) {
        int nearest = -1;
        float touchRange = handleRadius * 3;
        float minDistance = touchRange * touchRange;
        for (int i = 0; i < 4; i++) {
            PointF p = points.get(i);
            float dx = p.x - x, dy = p.y - y;
            float distance = dx * dx + dy * dy;
            if (distance <= minDistance) {
                minDistance = distance;
                nearest = i;
            }
        }
        return nearest;
    }
}
