package app.vision.detector.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdc;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzee;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class Payload extends zzee<Payload, PayloadBuilder> implements zzfq {
    static final Payload DEFAULT_INSTANCE;
    int bitField0;
    zzdc payload = zzdc.zzb;
    zzdc signature = zzdc.zzb;

    private Payload() {
    }

    static void access$3700(Payload message, zzdc payload) {
        payload.getClass();
        message.bitField0 |= 1;
        message.payload = payload;
    }

    static void access$3800(Payload message, zzdc signature) {
        signature.getClass();
        message.bitField0 |= 2;
        message.signature = signature;
    }

    @Override
    protected final Object zzg(int method, Object arg0, Object arg1) {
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
                return new Payload();
            case 4:
                return new PayloadBuilder((SyntheticMarkerE)null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        Payload instance = new Payload();
        DEFAULT_INSTANCE = instance;
        zzee.zzS(Payload.class, instance);
    }
}
