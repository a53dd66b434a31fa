/*
 * Protobuf-lite message carrying a name string and a value string, both empty by default, with
 * ResultCallback as its builder type. The static block registers DEFAULT_INSTANCE with the base
 * class at class load, and zzg answers the base class's requests. The two getters return the
 * fields directly.
 */
package barcode.proto.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzee;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class ValueProto extends zzee<ValueProto, ResultCallback> implements zzfq {
    static final ValueProto DEFAULT_INSTANCE = new ValueProto();
    private int bitField0_;
    /**
     * Starts at 2 and changes only when zzg is asked to store 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private String name_ = "";
    private String value_ = "";

    static {
        zzee.zzS(ValueProto.class, DEFAULT_INSTANCE);
    }

    private ValueProto() {
    }

    // Protobuf-lite dispatch: the index selects the requested message operation.
    @Override
    protected final Object zzg(int i, Object obj, Object obj2) {
        // Index 5 returns a ResultCallback, which is this message's builder. Index 1 reads the
        // memo byte, index 2 or any unlisted index stores 0 or 1 from obj, and index 6 returns the
        // shared default.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
            default:
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return zzee.zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ValueProto();
            case 4:
                return new ResultCallback(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static ValueProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getName() {
        return this.name_;
    }

    public final String getValue() {
        return this.value_;
    }
}
