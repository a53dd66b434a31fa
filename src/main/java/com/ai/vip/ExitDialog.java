/*
 * A non-cancelable dialog built from a fixed layout resource. bindView wires three clickable views
 * to two optional callbacks: the confirm view runs the confirm callback, and both the cancel and
 * close views run the cancel callback. Callers set the callbacks through the two setters, and a
 * click whose callback is null does nothing.
 */
package com.ai.vip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.view.View;

import com.ai.common.widget.LayoutDialog;

public final class ExitDialog extends LayoutDialog {
    private Function0<Unit> cancelListener;
    private Function0<Unit> confirmListener;

    public ExitDialog(Context context) {
        super(context);
    }

    private static final void onConfirmClick(ExitDialog exitDialog, View view) {
        Function0<Unit> listener = exitDialog.confirmListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    private static final void onCancelClick(ExitDialog exitDialog, View view) {
        Function0<Unit> listener = exitDialog.cancelListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    private static final void onCloseClick(ExitDialog exitDialog, View view) {
        // Close reuses the cancel callback, so closing and cancelling look the same to callers.
        Function0<Unit> listener = exitDialog.cancelListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    @Override
    public void bindView(View view) {
        View confirm = view.findViewById(ViewIds.tv_sure);
        View cancel = view.findViewById(ViewIds.tv_cancel);
        View close = view.findViewById(ViewIds.iv_close);
        confirm.setOnClickListener(clicked -> ExitDialog.onConfirmClick(ExitDialog.this, clicked));
        cancel.setOnClickListener(clicked -> ExitDialog.onCancelClick(ExitDialog.this, clicked));
        close.setOnClickListener(clicked -> ExitDialog.onCloseClick(ExitDialog.this, clicked));
        // Back and outside taps are disabled and these handlers never call dismiss, so the dialog
        // closes only if a callback dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public final void setConfirmListener(Function0<Unit> listener) {
        this.confirmListener = listener;
    }

    public final void setCancelCallback(Function0<Unit> listener) {
        this.cancelListener = listener;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.dialog_guide_retain;
    }
}
