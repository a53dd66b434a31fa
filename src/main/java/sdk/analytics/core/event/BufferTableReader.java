package sdk.analytics.core.event;

import binary.format.table.BufferTable;

import java.nio.ByteBuffer;

public final class BufferTableReader extends
    BufferTable {
  public BufferTableReader reset(int position,
      ByteBuffer byteBuffer) {
    this.bufferPosition = position;
    this.buffer = byteBuffer;
    return this;
  }

  public String readStringField6() {
    int offset =
        this.fieldOffset(6);
    if (offset == 0) {
      return null;
    }
    return this.readString(offset + this.bufferPosition);
  }

  public String readStringField4() {
    int n = this.fieldOffset(4);
    if (n == 0) {
      return null;
    }
    return this.readString(n + this.bufferPosition);
  }
}
