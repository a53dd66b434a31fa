/*
 * Background drawable for rounded buttons, built from styled attributes or setters, with fill and
 * border colours that may change by view state. On Lollipop and later, GradientDrawable is given
 * the colour lists directly. On earlier versions, the lists are kept in fields, resolved against
 * the current state, and resolved again in onStateChange. When radiusAdjustBounds is on, each
 * bounds change sets the corner radius to half the shorter side, which gives a pill shape.
 */
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.R;

public class RoundButtonDrawable extends GradientDrawable {

    /**
     * Assigned only on pre-Lollipop devices, so on newer devices it stays null and onStateChange
     * skips the fill.
     */
    private ColorStateList backgroundColor;
    /**
     * Kept on every version so setBorderColor and onStateChange can reuse it with borderWidth.
     */
    private ColorStateList borderColor;
    private boolean radiusAdjustBounds = true;
    private int borderWidth = 0;

    private boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Per-corner radii take priority and turn off bounds adjustment. Otherwise the single radius
     * is used, and adjustment stays on only when that radius is 0 and the attribute asks for it.
     */
    public static RoundButtonDrawable fromAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QMUIRoundButton, defStyleAttr, 0);
        ColorStateList bgColorStateList = array.getColorStateList(R.styleable.QMUIRoundButton_qmui_backgroundColor);
        ColorStateList borderColorStateList = array.getColorStateList(R.styleable.QMUIRoundButton_qmui_borderColor);
        int borderWidth = array.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_borderWidth, 0);
        boolean isRadiusAdjustBounds = array.getBoolean(R.styleable.QMUIRoundButton_qmui_isRadiusAdjustBounds, false);

        int radius = array.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radius, 0);
        int topLeftRadius = array.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radiusTopLeft, 0);
        int topRightRadius = array.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radiusTopRight, 0);
        int bottomLeftRadius = array.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radiusBottomLeft, 0);
        int bottomRightRadius = array.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radiusBottomRight, 0);
        // All values are copied into locals first, because the TypedArray must not be read after
        // recycle.
        array.recycle();
        RoundButtonDrawable drawable = new RoundButtonDrawable();
        drawable.setBackgroundColor(bgColorStateList);
        drawable.setBorder(borderWidth, borderColorStateList);
        if(topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0){
            // GradientDrawable takes x/y pairs per corner in the order top-left, top-right,
            // bottom-right, bottom-left.
            drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
            isRadiusAdjustBounds = false;
        }else{
            drawable.setCornerRadius(radius);
            isRadiusAdjustBounds = radius <= 0 && isRadiusAdjustBounds;
        }
        drawable.setRadiusAdjustBounds(isRadiusAdjustBounds);
        return drawable;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setRadiusAdjustBounds(boolean radiusAdjustBounds) {
        this.radiusAdjustBounds = radiusAdjustBounds;
    }

    public void setBackgroundColor(@Nullable ColorStateList backgroundColor) {
        if (isAtLeastLollipop()) {
            super.setColor(backgroundColor);
        } else {
            this.backgroundColor = backgroundColor;
            // Colour 0 is fully transparent; it is used when the list is null or has no entry for
            // the current state.
            int color = 0;
            if (backgroundColor != null) {
                color = backgroundColor.getColorForState(getState(), 0);
            }
            setColor(color);
        }
    }

    public void setBorder(int size, @Nullable ColorStateList colorStateList) {
        this.borderWidth = size;
        this.borderColor = colorStateList;
        if (isAtLeastLollipop()) {
            super.setStroke(size, colorStateList);
        } else {
            int color = 0;
            if (colorStateList != null) {
                color = colorStateList.getColorForState(getState(), 0);
            }
            setStroke(size, color);
        }
    }

    @Override
    public boolean isStateful() {
        return (
            (backgroundColor != null && backgroundColor.isStateful())
                || (borderColor != null && borderColor.isStateful())
                || super.isStateful());
    }

    /**
     * Changes only the colour and keeps the current border width.
     */
    public void setBorderColor(@Nullable ColorStateList colorStateList) {
        this.setBorder(borderWidth, colorStateList);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (radiusAdjustBounds) {
            // Integer division: bounds of 200x80 give radius 40, and an odd side such as 81 also
            // gives 40.
            setCornerRadius(Math.min(bounds.width(), bounds.height()) / 2);
        }
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // Returns true whenever a stored list was reapplied, so the drawable is redrawn with the
        // new state's colours. A missing state entry falls back to transparent.
        boolean stateChange = super.onStateChange(stateSet);
        if (backgroundColor != null) {
            setColor(backgroundColor.getColorForState(stateSet, 0));
            stateChange = true;
        }
        if (borderColor != null) {
            int color = borderColor.getColorForState(stateSet, 0);
            setStroke(borderWidth, color);
            stateChange = true;
        }
        return stateChange;
    }
}
