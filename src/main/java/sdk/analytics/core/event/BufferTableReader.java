/*
 * Reads two optional string fields from a FlatBuffers table inside a ByteBuffer; call reset before
 * reading.
 */
package sdk.analytics.core.event;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class BufferTableReader extends
    Table {
  /**
   * Points this reader at another table and returns this, so calls can chain.
   */
  public BufferTableReader reset(int position,
      ByteBuffer byteBuffer) {
    this.bb_pos = position;
    this.bb = byteBuffer;
    return this;
  }

  public String readStringField6() {
    int offset =
        this.__offset(6);
    // __offset gives 0 when the field is absent from the table, so null means unset.
    if (offset == 0) {
      return null;
    }
    return this.__string(offset + this.bb_pos);
  }

  public String readStringField4() {
    int n = this.__offset(4);
    if (n == 0) {
      return null;
    }
    return this.__string(n + this.bb_pos);
  }
}
