/*
 * A FlatBuffers table view with one string field, positioned by RecordTable.getSubTable through
 * wrap; getName returns null when the field is absent.
 */
package app.codec;

import java.nio.ByteBuffer;

public final class SubRecord extends com.google.flatbuffers.Table {
    public SubRecord wrap(int offset, ByteBuffer buffer) {
        this.init(offset, buffer);
        return this;
    }

    public void init(int offset, ByteBuffer bb) {
        __reset(offset, bb);
    }

    public String getName() {
        int p = __offset(4);
        return p != 0 ? __string(bb_pos + p) : null;
    }
}
