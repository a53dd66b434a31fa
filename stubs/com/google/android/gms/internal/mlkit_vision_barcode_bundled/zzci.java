// Stands in for ML Kit's bundled barcode internals: zzci, a message type only named as a list's element.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class zzci {
}
