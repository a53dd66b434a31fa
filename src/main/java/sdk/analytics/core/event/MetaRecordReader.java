package sdk.analytics.core.event;

import binary.format.table.BinaryRecordBase;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MetaRecordReader extends BinaryRecordBase {
    /**
     * 将字节缓冲区包装为MetaRecordReader
     */
    public static MetaRecordReader fromBuffer(ByteBuffer buffer) {
        MetaRecordReader rootRecord = new MetaRecordReader();
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        rootRecord.__buffer = buffer;
        int baseOffset = buffer.getInt(buffer.position());
        rootRecord.baseOffset = buffer.position() + baseOffset;
        return rootRecord;
    }

    public short getStatus() {
        int fieldOffset = fieldOffset(6);
        return 0 != fieldOffset ? __buffer.getShort(fieldOffset + baseOffset) : 0;
    }

    public int getId() {
        int fieldOffset = fieldOffset(10);
        return 0 != fieldOffset ? __buffer.getInt(fieldOffset + baseOffset) : 0;
    }

    public String getKey() {
        int fieldOffset = fieldOffset(4);
        return 0 != fieldOffset ? readIndirectString(fieldOffset + baseOffset) : null;
    }

    public int getFlags() {
        int fieldOffset = fieldOffset(8);
        return 0 != fieldOffset ? readIndirectInt(fieldOffset) : 0;
    }

    /**
     * 读取某个item字段的值，返回一个ItemReader；字段不存在时返回null
     */
    public ItemReader getItem(int index) {
        ItemReader itemReader = new ItemReader();
        int fieldOffset = fieldOffset(8);
        if (fieldOffset != 0) {
            itemReader.init(indirectOffset(vectorOffset(fieldOffset) + index * 4), __buffer);
        } else {
            itemReader = null;
        }
        return itemReader;
    }
}
