package com.selrovio.minibox.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.lihang.ShadowLayout;

/**
 * ShadowLayout whose four background corners can be rounded separately.
 */
public class ExtShadowLayout extends ShadowLayout {

    public ExtShadowLayout(Context context) {
        super(context);
    }

    public ExtShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Radii in px, e.g. (50, 50, 0, 0) rounds only the top corners. The background keeps its
     * colour; a plain colour (or no) background becomes a rounded one of that colour.
     */
    public void setSpecialCorner(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        // GradientDrawable takes x/y pairs clockwise from the top-left corner.
        float[] radii = {leftTop, leftTop, rightTop, rightTop,
                rightBottom, rightBottom, leftBottom, leftBottom};
        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setCornerRadii(radii);
            invalidate();
        } else if (background == null || background instanceof ColorDrawable) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(background == null ? Color.TRANSPARENT : ((ColorDrawable) background).getColor());
            drawable.setCornerRadii(radii);
            setBackground(drawable);
        }
    }
}
