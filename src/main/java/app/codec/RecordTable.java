/*
 * Reads a FlatBuffers table from a little-endian buffer, exposing an int id, two strings and a
 * nested SubRecord by their vtable slots. getRootAsRecordTable follows the root offset at the
 * buffer's position and wraps this object there. Each getter then looks up its field's offset and
 * returns 0 or null when the field is absent.
 */
package app.codec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RecordTable extends com.google.flatbuffers.Table {
    public static RecordTable getRootAsRecordTable(ByteBuffer _bb, RecordTable obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        // The int at the current position is the root table's offset from that position, so with
        // position 0 and a stored value of 12 the table starts at byte 12.
        return (obj.wrap(_bb.getInt(_bb.position()) + _bb.position(), _bb));
    }

    public RecordTable wrap(int offset, ByteBuffer buffer) {
        init(offset, buffer);
        return this;
    }

    public void init(int offset, ByteBuffer bb) {
        __reset(offset, bb);
    }

    public int getId() {
        // Vtable offset 6 is the second field slot, while getTitle uses 4 (the first) and
        // getAuthor uses 10 (the fourth), so the slot order differs from the order of the getters.
        int p = __offset(6);
        return p != 0 ? bb.getInt(p + bb_pos) : 0;
    }

    public String getTitle() {
        int p = __offset(4);
        return p != 0 ? __string(p + bb_pos) : null;
    }

    public String getAuthor() {
        int p = __offset(10);
        return p != 0 ? __string(p + bb_pos) : null;
    }

    public SubRecord getSubTable() {
        return getSubTable(new SubRecord());
    }

    public SubRecord getSubTable(SubRecord table_) {
        int p = __offset(12);
        // __indirect follows the stored relative offset to the nested table, and the caller's
        // object is reused, whereas the no-argument overload allocates a new one.
        return p != 0 ? table_.wrap(__indirect(p + bb_pos), bb) : null;
    }
}
