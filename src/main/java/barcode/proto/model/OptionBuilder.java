package barcode.proto.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class OptionBuilder extends zzdy<ConnectivityReceiver, OptionBuilder> implements zzfq {
    private OptionBuilder() {
        super(ConnectivityReceiver.DEFAULT_INSTANCE);
    }

    OptionBuilder(BuilderAccess access) {
        this();
    }

    public final OptionBuilder setWidth(int i) {
        if (zzb) {
            zzo();
            zzb = false;
        }
        ConnectivityReceiver.access$3900((ConnectivityReceiver) zza, i);
        return this;
    }

    public final OptionBuilder setHeight(int i) {
        if (zzb) {
            zzo();
            zzb = false;
        }
        ConnectivityReceiver.access$3700((ConnectivityReceiver) zza, i);
        return this;
    }
}
