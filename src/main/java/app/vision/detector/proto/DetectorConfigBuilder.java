/*
 * Builder that fills DetectorConfig's pipeline and detectorOptions from the zzl results of other
 * builders; each setter returns this, so calls chain.
 */
package app.vision.detector.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class DetectorConfigBuilder extends zzdy<DetectorConfig, DetectorConfigBuilder> implements zzfq {
    private DetectorConfigBuilder() {
        super(DetectorConfig.DEFAULT_INSTANCE);
    }

    public final DetectorConfigBuilder setPipeline(PayloadBuilder builder) {
        // Each setter calls zzo and clears the zzb flag before changing zza, so that step runs
        // once before the first write after zzb is set.
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }

        DetectorConfig.access$3800((DetectorConfig)this.zza, (Payload)builder.zzl());
        return this;
    }

    public final DetectorConfigBuilder setDetectorOptions(DetectorOptionsBuilder builder) {
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }

        DetectorConfig.access$3700((DetectorConfig)this.zza, (DetectorOptions)builder.zzl());
        return this;
    }

    /**
     * Package-private constructor, which DetectorConfig.zzg reaches with a null marker.
     */
    DetectorConfigBuilder(SyntheticMarkerD marker) {
        super(DetectorConfig.DEFAULT_INSTANCE);
    }
}
