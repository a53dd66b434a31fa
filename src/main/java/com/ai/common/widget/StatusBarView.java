package com.ai.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A spacer as tall as the status bar, so content drawn under it stays visible. */
public class StatusBarView extends View {
    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
