/*
 * Composes one or two card images onto a white 2480×3508 pixel page, centring each horizontally
 * and stacking them vertically, then optionally tiles a rotated text watermark over the whole
 * page. printCardsCentered scales each card to a fixed card size and outlines it, measuring the
 * stack first with calculateTotalHeight. combineBitmaps instead fits each card into a
 * margin-bounded area, gets the stack's top from calculateStartY and uses the caller's spacing.
 * Both share drawWatermark, and saveBitmap writes a finished page as a JPEG into
 * MainApp.image_save_path.
 */
package com.selrovio.minibox.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;

import com.selrovio.minibox.MainApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapCombiner {
    // 标准证件卡片尺寸 (mm) - 国内身份证尺寸
    private static final float CARD_WIDTH_MM = 85.6f;
    private static final float CARD_HEIGHT_MM = 54.0f;

    // 转换因子 (300dpi下 1mm = 11.811像素)
    private static final float MM_TO_PX = 11.811024f;

    // A4图片尺寸 (像素)
    private static final int A4_WIDTH_PX = 2480;
    /**
     * At 300 dpi an A4 page of 210 × 297 mm gives 210 × 11.811 ≈ 2480 and 297 × 11.811 ≈ 3508
     * pixels.
     */
    private static final int A4_HEIGHT_PX = 3508;

    // 卡片尺寸 (像素)
    private static final float CARD_WIDTH_PX = 1011.0236f;
    /**
     * These equal the millimetre sizes times MM_TO_PX: 85.6 × 11.811024 ≈ 1011.02 and 54.0 ×
     * 11.811024 ≈ 637.80.
     */
    private static final float CARD_HEIGHT_PX = 637.7953f;

    // 最小边距 (100px)
    private static final int MIN_MARGIN = 100;

    // 两卡片间距 (垂直方向)
    private static final float CARD_SPACING = 200f;

    /**
     * 垂直居中打印两张证件
     * @param frontCard 正面证件
     * @param backCard 反面证件
     * @param watermarkText 水印文字
     * @return 合成的Bitmap
     */
    public static Bitmap printCardsCentered(
            Bitmap frontCard,
            Bitmap backCard,
            String watermarkText) {
        // 创建A4画布
        Bitmap result = Bitmap.createBitmap(A4_WIDTH_PX, A4_HEIGHT_PX, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);

        // The stack height uses the same scaling as the drawing below, so the stack ends up
        // centred. For example, two cards 638 px tall give 638 + 200 + 638 = 1476 and a start of
        // (3508 − 1476) / 2 = 1016.
        float totalHeight = calculateTotalHeight(frontCard, backCard);

        // 计算垂直起始位置
        float startY = (A4_HEIGHT_PX - totalHeight) / 2;

        // 绘制正面卡片
        if (frontCard != null && !frontCard.isRecycled()) {
            Bitmap scaledFront = scaleCardBitmap(frontCard);
            // The subtraction and halving are integer arithmetic, so an odd gap loses half a
            // pixel: 2480 − 1011 = 1469 gives 734.
            float startX = (A4_WIDTH_PX - scaledFront.getWidth()) / 2;
            canvas.drawBitmap(scaledFront, startX, startY, null);

            // 绘制卡片边框
            drawCardOutline(canvas, startX, startY, scaledFront.getWidth(), scaledFront.getHeight());

            // The front card pushes the back one down. With only a back card, startY is unchanged
            // and that card alone is centred.
            startY += scaledFront.getHeight() + CARD_SPACING;
        }

        // 绘制反面卡片
        if (backCard != null && !backCard.isRecycled()) {
            Bitmap scaledBack = scaleCardBitmap(backCard);
            float startX = (A4_WIDTH_PX - scaledBack.getWidth()) / 2;
            canvas.drawBitmap(scaledBack, startX, startY, null);

            // 绘制卡片边框
            drawCardOutline(canvas, startX, startY, scaledBack.getWidth(), scaledBack.getHeight());
        }

        // 添加水印（可选）
        if (watermarkText != null && !watermarkText.isEmpty()) {
            drawWatermark(canvas, watermarkText, A4_WIDTH_PX, A4_HEIGHT_PX);
        }

        return result;
    }

    /**
     * 计算总高度
     */
    private static float calculateTotalHeight(Bitmap frontCard, Bitmap backCard) {
        float totalHeight = 0;

        if (frontCard != null && !frontCard.isRecycled()) {
            Bitmap scaledFront = scaleCardBitmap(frontCard);
            totalHeight += scaledFront.getHeight();
        }

        if (backCard != null && !backCard.isRecycled()) {
            // Spacing is added only when a front card was counted, matching the advance in
            // printCardsCentered.
            if (totalHeight > 0) {
                totalHeight += CARD_SPACING;
            }
            Bitmap scaledBack = scaleCardBitmap(backCard);
            totalHeight += scaledBack.getHeight();
        }

        return totalHeight;
    }

    /**
     * 缩放卡片到标准尺寸
     */
    private static Bitmap scaleCardBitmap(Bitmap source) {
        // 计算缩放比例保持宽高比
        float widthRatio = CARD_WIDTH_PX / source.getWidth();
        float heightRatio = CARD_HEIGHT_PX / source.getHeight();
        // The smaller ratio keeps the aspect ratio and fits inside the card box, enlarging small
        // images too. A 2000×1000 image gets min(0.506, 0.638) = 0.506 and becomes about 1011×506.
        float scale = Math.min(widthRatio, heightRatio);

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        return Bitmap.createBitmap(
                source, 0, 0,
                source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * 绘制卡片边框
     */
    private static void drawCardOutline(Canvas canvas, float left, float top, float width, float height) {
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        paint.setAlpha(150);

        float right = left + width;
        float bottom = top + height;

        // 绘制边框
        canvas.drawRect(left, top, right, bottom, paint);

        // 添加阴影效果
        Paint shadowPaint = new Paint();
        shadowPaint.setColor(Color.parseColor("#33000000"));

        // Two 6 px strips, one along the right edge and one along the bottom, each inset 4 px at
        // its ends, form a drop shadow.
        canvas.drawRect(right, top + 4, right + 6, bottom - 4, shadowPaint);
        canvas.drawRect(left + 4, bottom, right - 4, bottom + 6, shadowPaint);
    }

    /**
     * 合成两张证件图片（国内标准双面证件布局）
     *
     * @param topBitmap 正面证件图片
     * @param bottomBitmap 反面证件图片
     * @param spacing 两张证件之间的间距（像素）
     * @param watermarkText 水印文字
     * @return 合成后的Bitmap
     */
    public static Bitmap combineBitmaps(
            Bitmap topBitmap,
            Bitmap bottomBitmap,
            int spacing,
            String watermarkText) {

        // 创建A4画布
        Bitmap result = Bitmap.createBitmap(A4_WIDTH_PX, A4_HEIGHT_PX, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // 填充白色背景
        canvas.drawColor(Color.WHITE);

        // 计算可用空间（保留最小边距）
        RectF contentRect = new RectF(
                MIN_MARGIN,                              // 左边界
                MIN_MARGIN,                              // 上边界
                A4_WIDTH_PX - MIN_MARGIN,                // 右边界
                A4_HEIGHT_PX - MIN_MARGIN                 // 下边界
        );
        // With both cards, each fits in half of the height left after the spacing.
        if (topBitmap != null && bottomBitmap != null) {
            // Only the bottom edge moves, so the area keeps its top margin. Spacing 200 gives a
            // bottom of 1654 and an area of 2280×1554.
            contentRect.bottom = (A4_HEIGHT_PX - spacing) / 2f;
        }

        // 绘制正面证件（适应可用空间）
        if (topBitmap != null && !topBitmap.isRecycled()) {
            Bitmap scaledTop = scaleBitmapToFitArea(topBitmap, contentRect);
            canvas.drawBitmap(scaledTop, (A4_WIDTH_PX - scaledTop.getWidth()) / 2f,
                    calculateStartY(scaledTop, bottomBitmap, spacing, A4_HEIGHT_PX, contentRect), null);

            // Bitmap.createBitmap may return the source itself when nothing changes. Only a new
            // copy is recycled, so the caller's bitmap stays usable.
            if (scaledTop != topBitmap) {
                scaledTop.recycle();
            }
        }

        // 绘制反面证件（适应可用空间）
        if (bottomBitmap != null && !bottomBitmap.isRecycled()) {
            Bitmap scaledBottom = scaleBitmapToFitArea(bottomBitmap, contentRect);
            float startY = calculateStartY(topBitmap, scaledBottom, spacing, A4_HEIGHT_PX, contentRect) +
                    (topBitmap != null ? scaleBitmapToFitArea(topBitmap, contentRect).getHeight() + spacing : 0);

            canvas.drawBitmap(scaledBottom, (A4_WIDTH_PX - scaledBottom.getWidth()) / 2f, startY, null);

            if (scaledBottom != bottomBitmap) {
                scaledBottom.recycle();
            }
        }

        // 添加水印
        if (watermarkText != null && !watermarkText.isEmpty()) {
            drawWatermark(canvas, watermarkText, A4_WIDTH_PX, A4_HEIGHT_PX);
        }

        return result;
    }

    /**
     * 缩放图片以适应指定区域
     */
    private static Bitmap scaleBitmapToFitArea(Bitmap source, RectF area) {
        if (source == null) return null;

        float srcWidth = source.getWidth();
        float srcHeight = source.getHeight();

        // 计算缩放比例
        float widthRatio = area.width() / srcWidth;
        float heightRatio = area.height() / srcHeight;
        // For the area 2280×1554 and a 1000×600 image, the ratios are 2.28 and 2.59, so a scale of
        // 2.28 gives 2280×1368.
        float scale = Math.min(widthRatio, heightRatio);

        // 创建缩放矩阵
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        // 应用缩放
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * 添加水印（淡灰色平铺）
     */
    private static void drawWatermark(Canvas canvas, String text, int width, int height) {
        // 设置水印画笔
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#33AAAAAA"));
        paint.setTextSize(80);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setAntiAlias(true);
        // setAlpha replaces the alpha given in the colour string, so the text is drawn with alpha
        // 80.
        paint.setAlpha(80);

        // 计算水印间距
        float textWidth = paint.measureText(text);
        float textHeight = paint.getTextSize();

        // 平铺水印（足够覆盖整个页面）
        int xStep = (int) (textWidth / text.length() * 3);
        int yStep = (int) (textHeight * 4);

        int diagonal = (int) Math.sqrt(xStep * xStep + yStep * yStep);

        // 创建旋转矩阵
        Matrix matrix = new Matrix();
        matrix.setRotate(-45);

        // 绘制水印
        int startX = -diagonal;
        // The grid starts and ends one step-diagonal outside the page, so the rotated words reach
        // the corners and edges.
        int startY = -diagonal;
        int endX = width + diagonal;
        int endY = height + diagonal;

        canvas.save();
        for (int y = startY; y < endY; y += yStep) {
            for (int x = startX; x < endX; x += xStep) {
                // Each tile translates to its grid point and then rotates −45° about it; save and
                // restore undo both before the next tile.
                canvas.save();
                canvas.translate(x, y);
                canvas.concat(matrix);
                canvas.drawText(text, 0, 0, paint);
                canvas.restore();
            }
        }
        canvas.restore();
    }

    /**
     * 计算起始Y坐标（保证两张证件居中）
     */
    private static float calculateStartY(
            Bitmap topBitmap,
            Bitmap bottomBitmap,
            int spacing,
            int height,
            RectF area) {

        // 计算总内容高度: each card is scaled into the area combineBitmaps draws it in.
        int totalHeight = 0;

        if (topBitmap != null) {
            totalHeight += scaleBitmapToFitArea(topBitmap, area).getHeight();
        }

        if (bottomBitmap != null) {
            totalHeight += scaleBitmapToFitArea(bottomBitmap, area).getHeight();
            if (topBitmap != null) {
                totalHeight += spacing;  // 加上间距
            }
        }

        // 计算上下边距（保证至少100px）
        return Math.max(MIN_MARGIN, (height - totalHeight) / 2f);
    }

    /**
     * Names the file new_img_ plus the current millisecond time, writes it as JPEG at quality 80
     * and returns the result of compress. A null bitmap or an IOException yields false, and the
     * folder is created before the null check.
     */
    public static boolean saveBitmap(Bitmap bitmap){
        File folder = new File(MainApp.image_save_path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        if (bitmap==null) {
            Log.e("BitmapCombiner", "Bitmap is null");
            return false;
        }
        String path = MainApp.image_save_path + "/new_img_" + System.currentTimeMillis() + ".jpg";
        try (FileOutputStream bmpStream = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bmpStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
