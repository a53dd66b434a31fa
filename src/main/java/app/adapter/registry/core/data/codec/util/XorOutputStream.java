/*
 * An in-memory output stream that XORs each written byte with a one-byte key before storing it in
 * a growable array, so toByteArray returns masked bytes. PayloadEncoder places it under a
 * DeflaterOutputStream, which masks the compressed output as it is produced. The buffer roughly
 * doubles when full, with guards against int overflow. close does nothing, so the buffer stays
 * readable after the stream chain is closed.
 */
package app.adapter.registry.core.data.codec.util;

import app.adapter.registry.StringDecoder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public class XorOutputStream extends OutputStream {
    /**
     * Holds the masked bytes, and only the first count entries are valid.
     */
    protected byte buf[];

    protected int count;

    protected byte key;

    /**
     * size is only the starting capacity; zero is allowed because the buffer grows on demand.
     */
    public XorOutputStream(int size, byte key) {
        if (size < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + size);
        }
        buf = new byte[size];
        this.key = key;
    }

    private void ensureCapacity(int minCapacity) {
        // overflow-conscious code
        if (minCapacity - buf.length > 0)
            grow(minCapacity);
    }

    private void grow(int minCapacity) {
        // overflow-conscious code
        int oldCapacity = buf.length;
        // Doubling a zero capacity stays zero, so the next check falls back to minCapacity; for
        // example, capacity 0 and a 5-byte write give a 5-byte buffer.
        int newCapacity = oldCapacity << 1;
        if (newCapacity - minCapacity < 0)
            newCapacity = minCapacity;
        // Capacities above Integer.MAX_VALUE - 8 are capped by hugeCapacity.
        if (newCapacity - (Integer.MAX_VALUE - 8) > 0)
            newCapacity = hugeCapacity(minCapacity);
        buf = Arrays.copyOf(buf, newCapacity);
    }

    private static int hugeCapacity(int minCapacity) {
        // A negative minCapacity means count plus the write length overflowed int, so no array
        // could hold the data.
        if (minCapacity < 0) // overflow
            throw new OutOfMemoryError();
        return (minCapacity > (Integer.MAX_VALUE - 8)) ? Integer.MAX_VALUE : (Integer.MAX_VALUE - 8);
    }

    public synchronized byte[] toByteArray() {
        return Arrays.copyOf(buf, count);
    }

    @Override
    public synchronized String toString() {
        // Decodes the masked bytes, not the original data, with the platform default charset.
        return new String(buf, 0, count);
    }

    @Override
    public void write(int b) {
        ensureCapacity(count + 1);
        // Only the low eight bits of b survive the cast, so just that byte is masked; XOR with the
        // same key again restores it, which is what PayloadReader does.
        buf[count] = (byte) (b ^ key);
        count += 1;
    }

    @Override
    public synchronized void write(byte b[], int off, int len) {
        // Rejects ranges outside b; the (off + len) - b.length form still gives the right sign
        // when off + len overflows int.
        if ((off < 0) || (off > b.length) || (len < 0) ||
                ((off + len) - b.length > 0)) {
            throw new IndexOutOfBoundsException();
        }
        ensureCapacity(count + len);
        for (int i = off; i < off + len; i++)
            buf[count + i - off] = (byte) (b[i] ^ key);
        count += len;
    }

    @Override
    public void close() throws IOException {
    }
}
