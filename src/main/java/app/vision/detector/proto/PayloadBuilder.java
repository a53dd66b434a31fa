/*
 * Builder for Payload with two setters, one for the payload and one for the signature; each takes
 * a zzdc and returns this for chaining.
 */
package app.vision.detector.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdc;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class PayloadBuilder extends zzdy<Payload, PayloadBuilder> implements zzfq {
    private PayloadBuilder() {
        super(Payload.DEFAULT_INSTANCE);
    }

    public final PayloadBuilder setPayload(zzdc payload) {
        // zzo runs and zzb is cleared before the write, as in the other builders here.
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }

        Payload.access$3700((Payload)this.zza, payload);
        return this;
    }

    public final PayloadBuilder setSignature(zzdc signature) {
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }

        Payload.access$3800((Payload)this.zza, signature);
        return this;
    }

    /**
     * Package-private constructor typed by SyntheticMarkerE; it starts from
     * Payload.DEFAULT_INSTANCE.
     */
    PayloadBuilder(SyntheticMarkerE marker) {
        super(Payload.DEFAULT_INSTANCE);
    }
}
