/*
 * Message class for detector settings: a name, numeric thresholds and sizes with defaults, a zzdc
 * payload, a ScaleOptionsList in pointList, and other fields. bitField0 records which fields are
 * set; the shown setters update pointList (bit 0x20) and payload (bit 2). DEFAULT_INSTANCE is
 * created and registered in the static block, and newBuilder starts from it.
 */
package app.vision.detector.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdc;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzee;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzej;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzht;

public final class DetectorOptions extends zzee<DetectorOptions, DetectorOptionsBuilder> implements zzfq {
    static final DetectorOptions DEFAULT_INSTANCE;
    int bitField0;
    ScaleOptionsList pointList;
    private String name = "";
    private zzht extras;
    zzdc payload = zzdc.zzb;
    /**
     * Every new instance starts with these defaults (10, 0.5, 0.05, 1, 320, 4, 2); nothing else in
     * this class assigns these fields.
     */
    private int maxResults = 10;
    private float scoreThreshold = 0.5F;
    private float iouThreshold = 0.05F;
    private zzej values = zzee.zzL();
    private int mode = 1;
    private int inputSize = 320;
    private int channels = 4;
    private int stride = 2;

    private DetectorOptions() {
    }

    public static DetectorOptionsBuilder newBuilder() {
        return (DetectorOptionsBuilder) DEFAULT_INSTANCE.zzF();
    }

    static void access$3700(DetectorOptions options, ScaleOptionsList pointList) {
        // getClass rejects null before the field and bit 0x20 (32) are set.
        pointList.getClass();
        options.pointList = pointList;
        options.bitField0 |= 0x20;
    }

    static void access$3800(DetectorOptions options, zzdc payload) {
        // Null is rejected first; bit 2 then marks payload as set.
        payload.getClass();
        options.bitField0 |= 2;
        options.payload = payload;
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
                // Thirteen entries, passed with DEFAULT_INSTANCE to zzR when method is 3.
                Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", ""};
                return zzR(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new DetectorOptions();
            case 4:
                return new DetectorOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        DetectorOptions instance = new DetectorOptions();
        DEFAULT_INSTANCE = instance;
        zzee.zzS(DetectorOptions.class, instance);
    }
}
