// Stands in for ML Kit's bundled barcode internals: zzfq is protobuf-lite's MessageLiteOrBuilder.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface zzfq {
}
