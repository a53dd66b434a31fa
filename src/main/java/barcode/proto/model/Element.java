package barcode.proto.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzee;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class Element extends zzee<Element, ElementBuilder> implements zzfq {
    static final Element DEFAULT_INSTANCE = new Element();

    static {
        zzee.zzS(Element.class, DEFAULT_INSTANCE);
    }

    private Element() {
    }

    // Protobuf-lite dispatch: the index selects the requested message operation.
    @Override
    protected final Object zzg(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new Element();
            case 4:
                return new ElementBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
