// Stands in for ML Kit's bundled barcode internals: zzht, a message type only named as a field's type.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class zzht {
}
