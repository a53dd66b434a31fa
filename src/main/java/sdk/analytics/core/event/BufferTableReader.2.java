package sdk.analytics.core.event;

import java.nio.ByteBuffer;

public final class BufferTableReader extends vendor.serial.reader.TableAccessor {
    /**
     * Points this accessor at the table at offset i in buffer and returns it so calls can be
     * chained.
     */
    public BufferTableReader init(int i, ByteBuffer buffer) {
        this.offset = i;
        this.buffer = buffer;
        return this;
    }

    /**
     * Returns null when the field is absent, that is when its offset is 0.
     */
    public String readStringAtSlot6() {
        int fieldPos = fieldOffset(6);
        if (fieldPos != 0) {
            return readString(fieldPos + this.offset);
        }
        return null;
    }

    public String readStringAtSlot4() {
        int fieldPos = fieldOffset(4);
        return fieldPos != 0 ? readString(fieldPos + this.offset) : null;
    }
}
