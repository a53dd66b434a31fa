/*
 * Builder for ValueProto that starts from ValueProto.DEFAULT_INSTANCE; ValueProto.zzg creates it
 * with a null access argument.
 */
package barcode.proto.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class ResultCallback extends zzdy<ValueProto, ResultCallback> implements zzfq {
    ResultCallback(BuilderAccess access) {
        super(ValueProto.DEFAULT_INSTANCE);
    }
}
