/*
 * Builder for Element that starts from Element.DEFAULT_INSTANCE; the access argument is ignored,
 * so callers may pass null.
 */
package barcode.proto.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class ElementBuilder extends zzdy<Element, ElementBuilder> implements zzfq {
    ElementBuilder(BuilderAccess access) {
        super(Element.DEFAULT_INSTANCE);
    }
}
