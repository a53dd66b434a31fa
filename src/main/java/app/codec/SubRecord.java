package app.codec;

import java.nio.ByteBuffer;

public final class SubRecord extends dravaLia.PP0iOD8OD.oi8ii.DPOODOPPO {
    public SubRecord wrap(int offset, ByteBuffer buffer) {
        this.init(offset, buffer);
        return this;
    }

    public void init(int offset, ByteBuffer bb) {
        OOOO_4 = offset;
        DPOODOPPO_3 = bb;
    }

    public String getName() {
        int p = DPOODOPPO(4);
        return p != 0 ? ODOPPoiPo(OOOO_4 + p) : null;
    }
}
