/*
 * Builder for ScaleOptions: addValue and addAltValue add one float per call to their lists, and
 * setWidth and setHeight assign the sizes. Each method returns this, so calls chain, e.g.
 * addValue(1f).addValue(2f).setWidth(320).
 */
package app.vision.detector.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class ScaleOptionsBuilder extends zzdy<ScaleOptions, ScaleOptionsBuilder> implements zzfq {
    private ScaleOptionsBuilder() {
        super(ScaleOptions.DEFAULT_INSTANCE);
    }

    public final ScaleOptionsBuilder addValue(float value) {
        // Every mutator calls zzo and clears zzb first when zzb is set, so the write below lands
        // on zza after that step.
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }

        ScaleOptions.access$3700((ScaleOptions)this.zza, value);
        return this;
    }

    public final ScaleOptionsBuilder addAltValue(float value) {
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }

        ScaleOptions.access$3800((ScaleOptions)this.zza, value);
        return this;
    }

    public final ScaleOptionsBuilder setHeight(int height) {
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }

        ScaleOptions.access$4000((ScaleOptions)this.zza, height);
        return this;
    }

    public final ScaleOptionsBuilder setWidth(int width) {
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }

        ScaleOptions.access$4100((ScaleOptions)this.zza, width);
        return this;
    }

    /**
     * Package-private constructor; ScaleOptions.zzg calls it with a null SyntheticMarkerA.
     */
    ScaleOptionsBuilder(SyntheticMarkerA marker) {
        super(ScaleOptions.DEFAULT_INSTANCE);
    }
}
