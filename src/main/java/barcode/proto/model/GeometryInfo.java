/*
 * Protobuf-lite message holding format, kind and label fields, with GeometryInfoBuilder as its
 * builder. The static block registers DEFAULT_INSTANCE with the base class when the class loads.
 * zzg follows the same request layout as the other messages here. getFormatValue maps the stored
 * format through FormatUtil before returning it, so callers never receive the raw stored number.
 */
package barcode.proto.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzee;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class GeometryInfo extends zzee<GeometryInfo, GeometryInfoBuilder> implements zzfq {
    static final GeometryInfo DEFAULT_INSTANCE = new GeometryInfo();
    private int bitField0_;
    private int format_;
    private boolean enabled_;
    private byte memoizedIsInitialized = 2;
    private String kind_ = "";
    private String label_ = "";

    static {
        zzee.zzS(GeometryInfo.class, DEFAULT_INSTANCE);
    }

    private GeometryInfo() {
    }

    // Protobuf-lite dispatch: the index selects the requested message operation.
    @Override
    protected final Object zzg(int i, Object obj, Object obj2) {
        // Index 1 returns the memo byte, and index 2 or any unlisted index records whether obj is
        // non-null. Indexes 3 to 6 return the schema, a new empty message, a new builder and the
        // shared default.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
            default:
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return zzee.zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", "", FieldType.ENUM, "", ""});
            case 3:
                return new GeometryInfo();
            case 4:
                return new GeometryInfoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static GeometryInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // An unset format (0) is reported as 1.
    public final int getFormatValue() {
        // Example: if FormatUtil.getFormatNumber returns 4, then 4 is returned; only a 0 result
        // turns into 1, so this getter never yields 0.
        int formatNumber = FormatUtil.getFormatNumber(this.format_);
        return formatNumber == 0 ? 1 : formatNumber;
    }

    public final String getLabel() {
        return this.label_;
    }

    /**
     * Returns the stored field directly; on the default instance this is the empty string.
     */
    public final String getKind() {
        return this.kind_;
    }
}
