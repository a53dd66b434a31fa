/*
 * Message class holding a Payload pipeline and a DetectorOptions, with bitField0 recording which
 * of the two has been set. One DEFAULT_INSTANCE is built in the static block and registered
 * through zzee.zzS; newBuilder and zzg both start from it. DetectorConfigBuilder writes the fields
 * through the package-level access$ methods.
 */
package app.vision.detector.proto;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzee;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class DetectorConfig extends zzee<DetectorConfig, DetectorConfigBuilder> implements zzfq {
    static final DetectorConfig DEFAULT_INSTANCE;
    Payload pipeline;
    DetectorOptions detectorOptions;
    int bitField0;

    private DetectorConfig() {
    }

    public static DetectorConfigBuilder newBuilder() {
        // The builder comes from zzF on the default instance, cast to DetectorConfigBuilder.
        return (DetectorConfigBuilder)DEFAULT_INSTANCE.zzF();
    }

    static void access$3800(DetectorConfig config, Payload pipeline) {
        // getClass on a null argument throws NullPointerException, so null is rejected before any
        // field changes; the bit value 2 marks pipeline as set.
        pipeline.getClass();
        config.pipeline = pipeline;
        config.bitField0 |= 2;
    }

    static void access$3700(DetectorConfig config, DetectorOptions detectorOptions) {
        detectorOptions.getClass();
        config.detectorOptions = detectorOptions;
        config.bitField0 |= 1;
    }

    @Override
    @RecentlyNonNull
    protected final Object zzg(int method, @RecentlyNonNull Object arg0, @RecentlyNonNull Object arg1) {
        // The selector is shifted by one: method 5 maps to case 4 and returns a new builder, while
        // method 2 and unknown values return null.
        switch(method - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", ""};
                return zzR(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new DetectorConfig();
            case 4:
                return new DetectorConfigBuilder((SyntheticMarkerD)null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        DetectorConfig instance = new DetectorConfig();
        DEFAULT_INSTANCE = instance;
        zzee.zzS(DetectorConfig.class, instance);
    }
}
