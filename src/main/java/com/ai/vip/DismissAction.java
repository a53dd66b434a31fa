/*
 * Wraps a dialog in a no-argument Kotlin function that dismisses it and returns Unit, so it can be
 * passed wherever a Function0 listener is expected.
 */
package com.ai.vip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DismissAction extends Lambda implements Function0 {
    final ExitDialog dialog;

    DismissAction(ExitDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        dismissDialog();
        return Unit.INSTANCE;
    }

    public final void dismissDialog() {
        dialog.dismiss();
    }
}
