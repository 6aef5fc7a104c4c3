/*
 * Hashable wrapper whose equality and hash follow the bytes' contents, not the array's identity.
 */
package bytes;

import java.util.Arrays;

/** An immutable copy of some bytes, equal to another with the same bytes. */
public final class ByteSequence {

    private final byte[] data;

    private ByteSequence(byte[] data) {
        this.data = data;
    }

    public static ByteSequence copyOf(byte[] bytes) {
        // Cloning means later writes to the caller's array leave equality and hash unchanged; null
        // input throws NullPointerException.
        return new ByteSequence(bytes.clone());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteSequence && Arrays.equals(((ByteSequence) other).data, this.data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.data);
    }
}
