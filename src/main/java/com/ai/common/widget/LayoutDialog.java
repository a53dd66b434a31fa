package com.ai.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A dialog drawn from one layout: subclasses name the layout and bind its views once it is
 * inflated (through bindView, or initView, the other name the subclasses use).
 */
public abstract class LayoutDialog extends Dialog {
    public LayoutDialog(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    public void bindView(View view) {
    }

    public void initView(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(view);
        bindView(view);
        initView(view);
    }
}
