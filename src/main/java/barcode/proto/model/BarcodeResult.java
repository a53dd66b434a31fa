/*
 * Defines an immutable protobuf-lite message with a raw string, a display string, an optional
 * options value and four repeated lists, and uses BarcodeResultBuilder as its builder type. When
 * the class loads, the static block hands the shared DEFAULT_INSTANCE to the base class. zzg then
 * answers the base class's requests for the memo byte, the schema, new instances, builders and the
 * default. The getters shown read fields directly and change nothing.
 */
package barcode.proto.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcd;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzee;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzem;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

import java.util.List;

public final class BarcodeResult extends zzee<BarcodeResult, BarcodeResultBuilder> implements zzfq {
    static final BarcodeResult DEFAULT_INSTANCE = new BarcodeResult();
    private int bitField0_;
    private zzcd options_;
    /**
     * Starts at 2, a value distinct from the 0 or 1 that zzg stores when asked to set it.
     */
    private byte memoizedIsInitialized = 2;
    private String rawValue_ = "";
    private String displayValue_ = "";
    private zzem<zzci> items_ = zzO();
    private zzem<Element> points_ = zzO();
    private zzem<String> tags_ = zzO();
    private zzem<zzcb> extras_ = zzO();
    private String label_ = "";

    static {
        zzee.zzS(BarcodeResult.class, DEFAULT_INSTANCE);
    }

    private BarcodeResult() {
    }

    /**
     * Never returns null: when options_ is unset, it falls back to whatever zzcd.zzb() returns.
     */
    public final zzcd getOptions() {
        zzcd options = this.options_;
        return options == null ? zzcd.zzb() : options;
    }

    // Protobuf-lite dispatch: the index selects the requested message operation.
    @Override
    protected final Object zzg(int i, Object obj, Object obj2) {
        // Shifts the one-based request index down by one. So i == 1 reads the memo byte and i == 3
        // returns the schema. Index 2, and any index not listed, stores 1 when obj is non-null and
        // 0 otherwise, then returns null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
            default:
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                // Passes the message element classes of the repeated fields (zzci, Element, zzcb)
                // to the base class along with the shared default instance.
                return zzee.zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", zzci.class, "", Element.class, "", "", zzcb.class, ""});
            case 3:
                return new BarcodeResult();
            case 4:
                return new BarcodeResultBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static BarcodeResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the backing list field itself, not a copy, so callers see the same object the
     * message holds; the other three list getters behave the same way.
     */
    public final List<zzci> getItemsList() {
        return this.items_;
    }

    public final List<zzcb> getExtrasList() {
        return this.extras_;
    }

    public final List<Element> getPointsList() {
        return this.points_;
    }

    public final List<String> getTagsList() {
        return this.tags_;
    }

    public final String getRawValue() {
        return this.rawValue_;
    }

    public final String getDisplayValue() {
        return this.displayValue_;
    }
}
