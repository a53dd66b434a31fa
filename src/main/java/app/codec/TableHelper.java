package app.codec;

public final class TableHelper extends dravaLia.PP0iOD8OD.oi8ii.DPOODOPPO {
    public static int writeInt(dravaLia.PP0iOD8OD.oi8ii.OOOO go, int iv) {
        go.P88oPo8O(1);
        addInt(go, iv);
        return getOffset(go);
    }

    public static int getOffset(dravaLia.PP0iOD8OD.oi8ii.OOOO builder) {
        return builder.i8();
    }

    public static void addInt(dravaLia.PP0iOD8OD.oi8ii.OOOO builder, int iv) {
        builder.DPi0D(0, iv, 0);
    }
}
