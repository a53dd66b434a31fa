/*
 * Protobuf-lite message with a title string and a repeated list of Entry messages, registered by
 * its static block and built through GroupInfoBuilder. Unlike the other messages here, it keeps no
 * memo byte and exposes no getters, so its fields are reached only through the base class.
 */
package barcode.proto.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzee;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzem;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class GroupInfo extends zzee<GroupInfo, GroupInfoBuilder> implements zzfq {
    static final GroupInfo DEFAULT_INSTANCE = new GroupInfo();
    private int bitField0_;
    private String title_ = "";
    private zzem<Entry> entries_ = zzO();

    static {
        zzee.zzS(GroupInfo.class, DEFAULT_INSTANCE);
    }

    private GroupInfo() {
    }

    // Protobuf-lite dispatch: the index selects the requested message operation.
    @Override
    protected final Object zzg(int i, Object obj, Object obj2) {
        // Index 1 always answers 1, and index 2 does nothing and returns null, because no
        // initialization state is stored. Indexes 3 to 6 follow the shared layout: schema, new
        // message, builder, default.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzee.zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", "", Entry.class});
            case 3:
                return new GroupInfo();
            case 4:
                return new GroupInfoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
