/*
 * Protobuf-lite message holding a URL string and a text string, both empty by default, with
 * LinkInfoBuilder as its builder. The static block registers DEFAULT_INSTANCE when the class
 * loads, and zzg serves the base class's requests. getUrl and getText read the fields directly
 * without any fallback.
 */
package barcode.proto.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzee;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class LinkInfo extends zzee<LinkInfo, LinkInfoBuilder> implements zzfq {
    static final LinkInfo DEFAULT_INSTANCE = new LinkInfo();
    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    private String url_ = "";
    private String text_ = "";

    static {
        zzee.zzS(LinkInfo.class, DEFAULT_INSTANCE);
    }

    private LinkInfo() {
    }

    // Protobuf-lite dispatch: the index selects the requested message operation.
    @Override
    protected final Object zzg(int i, Object obj, Object obj2) {
        // Index 1 reads the memo byte. Index 2 and any unlisted index store 1 for a non-null obj
        // and 0 otherwise. Indexes 3 to 6 give the schema, a new message, a builder and the
        // default.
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
                return new LinkInfo();
            case 4:
                return new LinkInfoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    /**
     * Returns the shared instance, whose url and text are both empty strings.
     */
    public static LinkInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getUrl() {
        return this.url_;
    }

    public final String getText() {
        return this.text_;
    }
}
