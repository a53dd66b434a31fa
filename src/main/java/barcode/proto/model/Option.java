package barcode.proto.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzee;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class Option extends zzee<Option, OptionBuilder> implements zzfq {
    static final Option DEFAULT_INSTANCE = new Option();
    int bitField0_;
    int width_;
    int height_;

    static {
        zzee.zzS(Option.class, DEFAULT_INSTANCE);
    }

    private Option() {
    }

    static void access$3700(Option option, int height) {
        option.bitField0_ |= 2;
        option.height_ = height;
    }

    static void access$3900(Option option, int width) {
        option.bitField0_ |= 1;
        option.width_ = width;
    }

    // Protobuf-lite dispatch: the index selects the requested message operation.
    @Override
    protected final Object zzg(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new Option();
            case 4:
                return new OptionBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
