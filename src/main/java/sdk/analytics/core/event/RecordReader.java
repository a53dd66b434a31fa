/*
 * Locates a FlatBuffers root table the same way MetaRecordReader does, switching the buffer to
 * little-endian in place. It exposes only the nested table in slot 10, the fourth field.
 */
package sdk.analytics.core.event;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RecordReader extends Table {
    /**
     * 将字节缓冲区包装为RecordReader
     */
    public static RecordReader fromBuffer(ByteBuffer buffer) {
        RecordReader subTabelRecord = new RecordReader();
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        subTabelRecord.bb = buffer;
        int baseOffset = buffer.getInt(buffer.position());
        subTabelRecord.bb_pos = buffer.position() + baseOffset;
        return subTabelRecord;
    }

    /**
     * 读取字段值，返回内部的EventTable；字段不存在时返回null
     */
    public EventTable readSubTable() {
        EventTable tableReader2 = new EventTable();
        int fieldOffset = __offset(10);
        if (fieldOffset != 0) {
            // The field holds an offset relative to its own position, which __indirect turns into
            // the sub-table's absolute position. A new EventTable is made on each call, or null is
            // returned if the field is absent.
            tableReader2.init(__indirect(bb_pos + fieldOffset), bb);
        } else {
            tableReader2 = null;
        }
        return tableReader2;
    }
}
