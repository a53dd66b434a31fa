package app.net.http.request;

/**
 * Pairs a one-byte type with a data array, storing the array reference as given; toString always
 * returns an empty string.
 */
public class TaggedBytes {

    public final byte type;
    public final byte[] data;

    public TaggedBytes(byte type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        return "";
    }
}
