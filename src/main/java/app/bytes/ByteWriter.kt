package app.bytes

/** A sink that takes one byte at a time. */
interface ByteWriter {
    fun writeByte(b: Byte)
}
