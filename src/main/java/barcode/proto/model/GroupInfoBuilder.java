/*
 * Builder for GroupInfo that starts from GroupInfo.DEFAULT_INSTANCE; GroupInfo.zzg creates it with
 * a null access argument.
 */
package barcode.proto.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class GroupInfoBuilder extends zzdy<GroupInfo, GroupInfoBuilder> implements zzfq {
    GroupInfoBuilder(BuilderAccess access) {
        super(GroupInfo.DEFAULT_INSTANCE);
    }
}
