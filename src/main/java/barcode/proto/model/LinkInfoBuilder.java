/*
 * Builder for LinkInfo that starts from LinkInfo.DEFAULT_INSTANCE; LinkInfo.zzg creates it with a
 * null access argument.
 */
package barcode.proto.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class LinkInfoBuilder extends zzdy<LinkInfo, LinkInfoBuilder> implements zzfq {
    LinkInfoBuilder(BuilderAccess access) {
        super(LinkInfo.DEFAULT_INSTANCE);
    }
}
