/*
 * Animates a view's height and top margin through its MarginLayoutParams so it shrinks toward its
 * bottom edge and can later grow back. startShrinkAnimation records the first original height and
 * top margin in view tags, startRestoreAnimation animates back to those values, and
 * clearSavedState drops them so the next shrink records new ones. Both animations need the view's
 * layout params to be MarginLayoutParams, otherwise the cast throws.
 */
package com.selrovio.minibox.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.selrovio.minibox.R;

public class ViewShrinkAnimation {

    /**
     * 收缩动画：高度减小并垂直向下移动
     * @param view 目标视图
     * @param translationYDp 向下移动距离（单位：dp）
     * @param duration 动画时长（毫秒）
     */
    public static void startShrinkAnimation(View view, float translationYDp, long duration) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The measured height is 0 before the first layout pass, in which case any non-negative
        // distance hits the early return below.
        int originalHeightVal = view.getMeasuredHeight();
        int originalTopMarginVal = params.topMargin;

        // 存储原始尺寸到视图标签 (only once, so a second shrink keeps the real original for restore)
        if (view.getTag(R.id.original_height) == null) {
            view.setTag(R.id.original_height, originalHeightVal);
            view.setTag(R.id.original_top_margin, originalTopMarginVal);
        }

        int translationYPx = dpToPx(view, translationYDp);
        // A distance of at least the full height would leave zero or negative height, so nothing
        // animates, though the tags above are already stored.
        if (translationYPx >= originalHeightVal) {
            return;
        }

        // 移动动画
        ValueAnimator translateAnimator = ValueAnimator.ofInt(0, translationYPx);
        translateAnimator.setDuration(duration);
        translateAnimator.setInterpolator(new LinearInterpolator());
        translateAnimator.addUpdateListener(animation -> {
            int translate = (int) animation.getAnimatedValue();
            // Height loses and the top margin gains the same amount, keeping the bottom edge
            // fixed: height 300 px, margin 20 and 50 dp at density 2 (100 px) end at height 200,
            // margin 120.
            params.height = originalHeightVal - translate;
            params.topMargin = originalTopMarginVal + translate;
            view.setLayoutParams(params);
        });

        translateAnimator.start();
    }

    /**
     * 恢复动画：从当前尺寸恢复到原始尺寸
     * @param view 目标视图
     * @param duration 动画时长（毫秒）
     */
    public static void startRestoreAnimation(View view, long duration) {
        // 从标签中获取原始尺寸
        Integer originalHeightVal = (Integer) view.getTag(R.id.original_height);
        Integer originalTopMarginVal = (Integer) view.getTag(R.id.original_top_margin);

        if (originalHeightVal == null || originalTopMarginVal == null) {
            return; // 没有保存的原始状态显式返回
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Starting from the current values lets a restore begin mid-shrink without jumping.
        int currentHeight = view.getMeasuredHeight();
        int currentTopMargin = params.topMargin;

        // 计算需要恢复的差值
        int heightDiff = originalHeightVal - currentHeight;
        int topMarginDiff = originalTopMarginVal - currentTopMargin;

        // 创建恢复动画
        ValueAnimator restoreAnimator = ValueAnimator.ofFloat(0, 1);
        restoreAnimator.setDuration(duration);
        restoreAnimator.setInterpolator(new LinearInterpolator());
        restoreAnimator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();

            // 计算中间值
            int newHeight = currentHeight + (int)(heightDiff * fraction);
            int newTopMargin = currentTopMargin + (int)(topMarginDiff * fraction);

            // 应用新尺寸
            params.height = newHeight;
            params.topMargin = newTopMargin;
            view.setLayoutParams(params);
        });

        restoreAnimator.start();
    }

    /**
     * 按屏幕密度将dp转换为px
     * @param view 用于获取displayMetrics的视图
     * @param dp 需要转换的dp值
     * @return 转换后的px值
     */
    private static int dpToPx(View view, float dp) {
        if (view == null) return 0;
        // 使用view的resources获取displayMetrics
        float density = view.getResources().getDisplayMetrics().density;
        // At density 2.625, 50 dp gives 131.25 and rounds to 131.
        return Math.round(dp * density);
    }

    /**
     * 清除视图中保存的原始状态标签
     * @param view 目标视图
     */
    public static void clearSavedState(View view) {
        view.setTag(R.id.original_height, null);
        view.setTag(R.id.original_top_margin, null);
    }
}
