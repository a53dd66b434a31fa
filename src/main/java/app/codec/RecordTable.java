package app.codec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RecordTable extends dravaLia.PP0iOD8OD.oi8ii.DPOODOPPO {
    public static RecordTable getRootAsRecordTable(ByteBuffer _bb, RecordTable obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        return (obj.wrap(_bb.getInt(_bb.position()) + _bb.position(), _bb));
    }

    public RecordTable wrap(int offset, ByteBuffer buffer) {
        init(offset, buffer);
        return this;
    }

    public void init(int offset, ByteBuffer bb) {
        OOOO_4 = offset;
        DPOODOPPO_3 = bb;
    }

    public int getId() {
        int p = DPOODOPPO(6);
        return p != 0 ? DPOODOPPO_3.getInt(p + OOOO_4) : 0;
    }

    public String getTitle() {
        int p = DPOODOPPO(4);
        return p != 0 ? ODOPPoiPo(p + OOOO_4) : null;
    }

    public String getAuthor() {
        int p = DPOODOPPO(10);
        return p != 0 ? ODOPPoiPo(p + OOOO_4) : null;
    }

    public SubRecord getSubTable() {
        return getSubTable(new SubRecord());
    }

    public SubRecord getSubTable(SubRecord table_) {
        int p = DPOODOPPO(12);
        return p != 0 ? table_.wrap(OOOO(p + OOOO_4), DPOODOPPO_3) : null;
    }
}
