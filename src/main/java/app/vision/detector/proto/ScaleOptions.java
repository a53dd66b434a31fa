/*
 * Message class with width, height, two size fields and two float lists, values and altValues. The
 * builder adds to the lists and sets width (bit 1) and height (bit 2) through the access$ methods.
 * DEFAULT_INSTANCE is created and registered in the static block.
 */
package app.vision.detector.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzee;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzej;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class ScaleOptions extends zzee<ScaleOptions, ScaleOptionsBuilder> implements zzfq {
    static final ScaleOptions DEFAULT_INSTANCE;
    int bitField0;
    int width;
    int height;
    private int maxSize;
    private int minSize;
    zzej altValues = zzee.zzL();
    zzej values = zzee.zzL();

    private ScaleOptions() {
    }

    public static ScaleOptionsBuilder newBuilder() {
        return (ScaleOptionsBuilder)DEFAULT_INSTANCE.zzF();
    }

    static void access$3700(ScaleOptions options, float value) {
        zzej values = options.values;
        // When zzc() is false, the list is first replaced by zzM's result for it; the value then
        // goes to zzg on the list now stored in the field, not on the old one.
        if (!values.zzc()) {
            options.values = zzee.zzM(values);
        }
        options.values.zzg(value);
    }

    static void access$3800(ScaleOptions options, float value) {
        // Same steps as above, applied to altValues.
        zzej altValues = options.altValues;
        if (!altValues.zzc()) {
            options.altValues = zzee.zzM(altValues);
        }
        options.altValues.zzg(value);
    }

    @Override
    protected final Object zzg(int method, Object arg0, Object arg1) {
        // Method 4 maps to case 3 and returns a fresh ScaleOptions; method 2 and unknown values
        // give null.
        switch(method - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", "", "", ""};
                return zzR(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ScaleOptions();
            case 4:
                return new ScaleOptionsBuilder((SyntheticMarkerA)null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static void access$4000(ScaleOptions options, int height) {
        // Bit values are width 1 and height 2, so setting both leaves bitField0 at 3.
        options.bitField0 |= 2;
        options.height = height;
    }

    static void access$4100(ScaleOptions options, int width) {
        options.bitField0 |= 1;
        options.width = width;
    }

    static {
        ScaleOptions instance = new ScaleOptions();
        DEFAULT_INSTANCE = instance;
        zzee.zzS(ScaleOptions.class, instance);
    }
}
