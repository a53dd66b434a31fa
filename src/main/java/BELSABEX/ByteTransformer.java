/*
 * Single-method contract that maps one byte array to another.
 */
package BELSABEX;

public interface ByteTransformer {
    byte[] transform(byte[] data);
}
