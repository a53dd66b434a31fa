package barcode.proto.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzee;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class Content extends zzee<Content, ContentBuilder> implements zzfq {
    static final Content DEFAULT_INSTANCE = new Content();

    static {
        zzee.zzS(Content.class, DEFAULT_INSTANCE);
    }

    private Content() {
    }

    // Protobuf-lite dispatch: the index selects the requested message operation.
    @Override
    protected final Object zzg(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new Content();
            case 4:
                return new ContentBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
