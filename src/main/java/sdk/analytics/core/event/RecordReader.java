package sdk.analytics.core.event;

import binary.format.table.BinaryRecordBase;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RecordReader extends BinaryRecordBase {
    /**
     * 将字节缓冲区包装为RecordReader
     */
    public static RecordReader fromBuffer(ByteBuffer buffer) {
        RecordReader subTabelRecord = new RecordReader();
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        subTabelRecord.__buffer = buffer;
        int baseOffset = buffer.getInt(buffer.position());
        subTabelRecord.baseOffset = buffer.position() + baseOffset;
        return subTabelRecord;
    }

    /**
     * 读取字段值，返回内部的TableReader2；字段不存在时返回null
     */
    public TableReader2 readSubTable() {
        TableReader2 tableReader2 = new TableReader2();
        int fieldOffset = fieldOffset(10);
        if (fieldOffset != 0) {
            tableReader2.wrap(indirectOffset(baseOffset + fieldOffset), __buffer);
        } else {
            tableReader2 = null;
        }
        return tableReader2;
    }
}
