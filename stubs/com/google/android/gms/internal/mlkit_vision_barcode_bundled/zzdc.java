// Stands in for ML Kit's bundled barcode internals: zzdc is protobuf-lite's ByteString (zzb = EMPTY).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class zzdc {
    public static final zzdc zzb = new zzdc();

    private zzdc() {
    }
}
