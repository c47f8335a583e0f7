package app.bytes;

public final class ImmutableBytes {

    public final byte[] bytes;

    /**
     * Creates a new byte wrapper holding a copy of the given bytes.
     *
     * @param bytes bytes to wrap
     */
    public ImmutableBytes(final byte[] bytes) {
        // A null array throws NullPointerException here. An empty array gives an empty copy.
        final var length = bytes.length;

        this.bytes = new byte[length];

        System.arraycopy(
                bytes, 0,
                this.bytes, 0,
                length
        );
    }
}
