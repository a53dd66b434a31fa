package mlkit.common.concurrent;

import android.content.Context;

/** The application context that CommonRegistrar hands to the components. */
public final class ContextHolder {
    private final Context context;

    public ContextHolder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
