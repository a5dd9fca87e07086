/*
 * Maps an input byte array, read from the given offset, to an output byte array.
 */
package unnamed;

public interface ByteTransformer {
    byte[] transform(byte[] input, int offset);
}
