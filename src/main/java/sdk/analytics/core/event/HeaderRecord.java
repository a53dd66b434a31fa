package sdk.analytics.core.event;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The header of the server's FlatBuffers answer; version 0 means the report was taken. */
public final class HeaderRecord extends Table {

    public static HeaderRecord fromBuffer(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        HeaderRecord record = new HeaderRecord();
        record.bb = buffer;
        record.bb_pos = buffer.getInt(buffer.position()) + buffer.position();
        return record;
    }

    public int getVersion() {
        int o = __offset(4);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }
}
