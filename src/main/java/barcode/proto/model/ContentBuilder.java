/*
 * Builder for Content that starts from Content.DEFAULT_INSTANCE; the access argument is ignored,
 * so callers may pass null.
 */
package barcode.proto.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class ContentBuilder extends zzdy<Content, ContentBuilder> implements zzfq {
    ContentBuilder(BuilderAccess access) {
        super(Content.DEFAULT_INSTANCE);
    }
}
