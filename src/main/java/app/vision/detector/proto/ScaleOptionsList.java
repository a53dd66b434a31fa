/*
 * Message class holding a repeated list of ScaleOptions in items. access$3700 adds one entry at a
 * time. DEFAULT_INSTANCE, built in the static block and registered through zzS, is where
 * newBuilder and zzg start.
 */
package app.vision.detector.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzee;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzem;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class ScaleOptionsList extends zzee<ScaleOptionsList, ScaleOptionsListBuilder> implements zzfq {
    static final ScaleOptionsList DEFAULT_INSTANCE;
    zzem<ScaleOptions> items = zzee.zzO();

    private ScaleOptionsList() {
    }

    public static ScaleOptionsListBuilder newBuilder() {
        return (ScaleOptionsListBuilder)DEFAULT_INSTANCE.zzF();
    }

    /**
     * getClass rejects a null entry before the list is touched.
     */
    static void access$3700(ScaleOptionsList list, ScaleOptions options) {
        options.getClass();
        zzem<ScaleOptions> items = list.items;
        // If zzc() is false, items is replaced by zzP's result before adding, so the add goes to
        // the list stored in the field.
        if (!items.zzc()) {
            list.items = zzee.zzP(items);
        }

        list.items.add(options);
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
                // Unlike the other messages here, this array also carries ScaleOptions.class, the
                // element type of items.
                Object[] objects = new Object[]{"", ScaleOptions.class};
                return zzR(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ScaleOptionsList();
            case 4:
                return new ScaleOptionsListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        ScaleOptionsList instance = new ScaleOptionsList();
        DEFAULT_INSTANCE = instance;
        zzee.zzS(ScaleOptionsList.class, instance);
    }
}
