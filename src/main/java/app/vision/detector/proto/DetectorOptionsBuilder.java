package app.vision.detector.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdc;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class DetectorOptionsBuilder extends zzdy<DetectorOptions, DetectorOptionsBuilder> implements zzfq {
    private DetectorOptionsBuilder() {
        super(DetectorOptions.DEFAULT_INSTANCE);
    }

    public final DetectorOptionsBuilder setPointList(ScaleOptionsListBuilder builder) {
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }

        DetectorOptions.access$3700((DetectorOptions)this.zza, (ScaleOptionsList)builder.zzl());
        return this;
    }

    public final DetectorOptionsBuilder setPayload(zzdc payload) {
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }

        DetectorOptions.access$3800((DetectorOptions)this.zza, payload);
        return this;
    }

    DetectorOptionsBuilder(SyntheticMarkerB marker) {
        super(DetectorOptions.DEFAULT_INSTANCE);
    }
}
