/*
 * Builds a one-field FlatBuffers table holding an int in slot 0. startTable has to precede addInt,
 * and endTable has to follow it, returning the table's offset in the builder.
 */
package app.codec;

public final class TableHelper extends com.google.flatbuffers.Table {
    public static int writeInt(com.google.flatbuffers.FlatBufferBuilder go, int iv) {
        go.startTable(1);
        addInt(go, iv);
        return getOffset(go);
    }

    public static int getOffset(com.google.flatbuffers.FlatBufferBuilder builder) {
        return builder.endTable();
    }

    public static void addInt(com.google.flatbuffers.FlatBufferBuilder builder, int iv) {
        // With a default of 0, a value of 0 is left out of the table unless the builder forces
        // defaults, and readers then get the default back.
        builder.addInt(0, iv, 0);
    }
}
