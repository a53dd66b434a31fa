/*
 * Builder for GeometryInfo that starts from GeometryInfo.DEFAULT_INSTANCE; GeometryInfo.zzg
 * creates it with a null access argument.
 */
package barcode.proto.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class GeometryInfoBuilder extends zzdy<GeometryInfo, GeometryInfoBuilder> implements zzfq {
    GeometryInfoBuilder(BuilderAccess access) {
        super(GeometryInfo.DEFAULT_INSTANCE);
    }
}
