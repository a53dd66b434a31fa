// Stands in for ML Kit's bundled barcode internals: zzcd, a message whose zzb() gives its default instance.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class zzcd {
    private static final zzcd DEFAULT_INSTANCE = new zzcd();

    private zzcd() {
    }

    public static zzcd zzb() {
        return DEFAULT_INSTANCE;
    }
}
