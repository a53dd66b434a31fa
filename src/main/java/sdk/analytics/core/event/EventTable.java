/*
 * A FlatBuffers table accessor: init points it at a position in a ByteBuffer, and the getters read
 * vtable slots 4, 6 and 8 as two strings and a byte.
 */
package sdk.analytics.core.event;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class EventTable extends Table {
    public EventTable init(int p, ByteBuffer bb) {
        bb_pos = p;
        this.bb = bb;
        return this;
    }

    public String getFirstString() {
        // __offset returns 0 when the field is absent from the vtable, which yields null here or 0
        // for the byte.
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public String getSecondString() {
        int o = __offset(6);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public byte getFlagByte() {
        int o = __offset(8);
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }
}
