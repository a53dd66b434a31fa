/*
 * Builder for Option. Each of its two setters runs the same zzb guard, then writes into the held
 * message zza and returns this for chaining.
 */
package barcode.proto.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class OptionBuilder extends zzdy<Option, OptionBuilder> implements zzfq {
    private OptionBuilder() {
        super(Option.DEFAULT_INSTANCE);
    }

    OptionBuilder(BuilderAccess access) {
        this();
    }

    public final OptionBuilder setWidth(int i) {
        // zzo() runs only while zzb is set, and the flag is cleared right after, so a run of
        // setter calls triggers it at most once.
        if (zzb) {
            zzo();
            zzb = false;
        }
        Option.access$3900((Option) zza, i);
        return this;
    }

    public final OptionBuilder setHeight(int i) {
        if (zzb) {
            zzo();
            zzb = false;
        }
        // Hands i to Option.access$3700 on the message held in zza, cast to Option.
        Option.access$3700((Option) zza, i);
        return this;
    }
}
