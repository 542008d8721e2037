package com.selrovio.minibox.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a bitmap fitted and centred, with a crop frame of fixed size that the user drags over it.
 * cropImage() cuts the bitmap's pixels under the frame. LicenseCropActivity sizes the frame as a
 * licence photo (2.5 x 3.5 cm on screen).
 */
public class CropImageView extends AppCompatImageView {

    private Bitmap bitmap;
    private int cropWidth, cropHeight;
    // The frame in view pixels; empty until the first layout places it in the image's centre.
    private final RectF cropRect = new RectF();
    private boolean needCenter = true;

    private Paint maskPaint, framePaint;
    private boolean dragging = false;
    private float lastX, lastY;

    public CropImageView(Context context) {
        super(context);
        init();
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.FIT_CENTER);
        maskPaint = new Paint();
        maskPaint.setColor(Color.parseColor("#99000000"));
        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        needCenter = true;
        invalidate();
    }

    /**
     * Frame size in view pixels. A frame larger than the shown image is shrunk to fit it,
     * keeping its proportions.
     */
    public void setCropRectSize(int width, int height) {
        cropWidth = width;
        cropHeight = height;
        needCenter = true;
        invalidate();
    }

    /**
     * The bitmap's area as shown, in view pixels (fit-centre, inside the padding).
     */
    private RectF getImageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) return new RectF();
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    private void centerCropRect() {
        RectF imageRect = getImageRect();
        if (imageRect.isEmpty() || cropWidth <= 0 || cropHeight <= 0) return;
        float scale = Math.min(1f, Math.min(imageRect.width() / cropWidth, imageRect.height() / cropHeight));
        float w = cropWidth * scale, h = cropHeight * scale;
        float left = imageRect.centerX() - w / 2, top = imageRect.centerY() - h / 2;
        cropRect.set(left, top, left + w, top + h);
        needCenter = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        needCenter = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The image matrix is only known after layout, so the frame is placed on the first draw.
        if (needCenter) centerCropRect();
        if (cropRect.isEmpty()) return;

        // Dims everything outside the frame, then outlines it.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, maskPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, maskPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, maskPaint);
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!cropRect.contains(event.getX(), event.getY())) return false;
                dragging = true;
                lastX = event.getX();
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                moveCropRect(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moves the frame by (dx, dy), stopping at the edges of the shown image.
     */
    private void moveCropRect(float dx, float dy) {
        RectF imageRect = getImageRect();
        dx = Math.max(imageRect.left - cropRect.left, Math.min(dx, imageRect.right - cropRect.right));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(dy, imageRect.bottom - cropRect.bottom));
        cropRect.offset(dx, dy);
        invalidate();
    }

    /**
     * The bitmap's pixels under the frame. View pixels are mapped back through the inverse image
     * matrix and then from the drawable's size to the bitmap's. Before layout (no frame yet) the
     * whole bitmap is returned.
     */
    public Bitmap cropImage() {
        if (bitmap == null) return null;
        if (needCenter) centerCropRect();
        if (cropRect.isEmpty()) return bitmap;

        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF rect = new RectF(cropRect);
        rect.offset(-getPaddingLeft(), -getPaddingTop());
        inverse.mapRect(rect);

        Drawable drawable = getDrawable();
        float sx = (float) bitmap.getWidth() / drawable.getIntrinsicWidth();
        float sy = (float) bitmap.getHeight() / drawable.getIntrinsicHeight();

        int left = Math.max(0, Math.round(rect.left * sx));
        int top = Math.max(0, Math.round(rect.top * sy));
        int right = Math.min(bitmap.getWidth(), Math.round(rect.right * sx));
        int bottom = Math.min(bitmap.getHeight(), Math.round(rect.bottom * sy));
        if (right <= left || bottom <= top) return bitmap;
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
