// Stand-in for com.lihang.ShadowLayout (lihangleo ShadowLayout, not served by any registry here):
// a FrameLayout on a rounded GradientDrawable background; setLayoutBackground fills it with a colour.
package com.lihang;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    //默认圆角 10dp
    private static final int CORNER_DP = 10;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A plain colour from the layout (or none) becomes the rounded background; a drawable the
        // layout gives is kept as it is.
        Drawable bg = getBackground();
        if (bg == null || bg instanceof ColorDrawable) {
            int color = bg == null ? Color.TRANSPARENT : ((ColorDrawable) bg).getColor();
            GradientDrawable rounded = new GradientDrawable();
            rounded.setCornerRadius(CORNER_DP * getResources().getDisplayMetrics().density);
            rounded.setColor(color);
            setBackground(rounded);
        }
    }

    /** Fills the rounded background with the colour, keeping its corners. */
    public void setLayoutBackground(int color) {
        Drawable bg = getBackground();
        if (bg instanceof GradientDrawable) {
            ((GradientDrawable) bg.mutate()).setColor(color);
        } else {
            GradientDrawable rounded = new GradientDrawable();
            rounded.setCornerRadius(CORNER_DP * getResources().getDisplayMetrics().density);
            rounded.setColor(color);
            setBackground(rounded);
        }
    }
}
