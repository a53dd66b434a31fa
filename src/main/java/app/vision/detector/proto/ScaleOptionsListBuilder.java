package app.vision.detector.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class ScaleOptionsListBuilder extends zzdy<ScaleOptionsList, ScaleOptionsListBuilder> implements zzfq {
    private ScaleOptionsListBuilder() {
        super(ScaleOptionsList.DEFAULT_INSTANCE);
    }

    public final ScaleOptionsListBuilder addItem(ScaleOptionsBuilder builder) {
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }

        ScaleOptionsList.access$3700((ScaleOptionsList)this.zza, (ScaleOptions)builder.zzl());
        return this;
    }

    ScaleOptionsListBuilder(SyntheticMarkerC marker) {
        super(ScaleOptionsList.DEFAULT_INSTANCE);
    }
}
