/*
 * Builder for BarcodeResult that starts from BarcodeResult.DEFAULT_INSTANCE and ignores its access
 * argument; BarcodeResult.zzg creates it with null.
 */
package barcode.proto.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class BarcodeResultBuilder extends zzdy<BarcodeResult, BarcodeResultBuilder> implements zzfq {
    BarcodeResultBuilder(BuilderAccess access) {
        super(BarcodeResult.DEFAULT_INSTANCE);
    }
}
