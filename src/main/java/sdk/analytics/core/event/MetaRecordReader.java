/*
 * Reads a FlatBuffers root table from a ByteBuffer. fromBuffer switches the buffer to
 * little-endian and locates the table through the root offset at the buffer's current position.
 * The getters read fields by vtable slot (4, 6, 8 and 10 are fields 0 to 3) and return 0 or null
 * when a field is absent. getFlags and getItem read the same vector field, so getFlags gives the
 * item count.
 */
package sdk.analytics.core.event;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MetaRecordReader extends Table {
    /**
     * 将字节缓冲区包装为MetaRecordReader
     */
    public static MetaRecordReader fromBuffer(ByteBuffer buffer) {
        MetaRecordReader rootRecord = new MetaRecordReader();
        // Changes the caller's buffer order in place, because FlatBuffers data is little-endian.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        rootRecord.bb = buffer;
        // The root offset is relative to the current position. For example, position 0 holding 12
        // puts the table at 12.
        int baseOffset = buffer.getInt(buffer.position());
        rootRecord.bb_pos = buffer.position() + baseOffset;
        return rootRecord;
    }

    public short getStatus() {
        int fieldOffset = __offset(6);
        return 0 != fieldOffset ? bb.getShort(fieldOffset + bb_pos) : 0;
    }

    public int getId() {
        int fieldOffset = __offset(10);
        return 0 != fieldOffset ? bb.getInt(fieldOffset + bb_pos) : 0;
    }

    public String getKey() {
        int fieldOffset = __offset(4);
        return 0 != fieldOffset ? __string(fieldOffset + bb_pos) : null;
    }

    public int getFlags() {
        int fieldOffset = __offset(8);
        // Returns the element count of the vector in slot 8, not a bit set.
        return 0 != fieldOffset ? __vector_len(fieldOffset) : 0;
    }

    /**
     * 读取某个item字段的值，返回一个EventTable；字段不存在时返回null
     */
    public EventTable getItem(int index) {
        EventTable itemReader = new EventTable();
        int fieldOffset = __offset(8);
        if (fieldOffset != 0) {
            // Each vector element is a 4-byte offset that __indirect resolves to a table. index
            // must stay below getFlags(), because it is not checked here.
            itemReader.init(__indirect(__vector(fieldOffset) + index * 4), bb);
        } else {
            itemReader = null;
        }
        return itemReader;
    }
}
