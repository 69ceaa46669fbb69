/*
 * Reads and writes 32-bit ints in little-endian order, with the lowest byte at the offset.
 */
package net.torravan.dideban.viewer.data.patika

/**
 * Little-endian read/write on a [ByteArray].
 */
internal object LittleEndianBytes {
    /**
     * Masking with 0xFF stops sign extension, so bytes 01 00 00 80 give 0x80000001. Offset+3 must
     * be inside the array.
     */
    fun readIntLe(
        offset: Int,
        bytes: ByteArray,
    ): Int =
        (bytes[offset].toInt() and 0xFF) or
            ((bytes[offset + 1].toInt() and 0xFF) shl 8) or
            ((bytes[offset + 2].toInt() and 0xFF) shl 16) or
            ((bytes[offset + 3].toInt() and 0xFF) shl 24)

    /**
     * toByte keeps only the low 8 bits of each shifted value.
     */
    fun writeIntLe(
        bytes: ByteArray,
        offset: Int,
        value: Int,
    ) {
        bytes[offset] = value.toByte()
        bytes[offset + 1] = (value ushr 8).toByte()
        bytes[offset + 2] = (value ushr 16).toByte()
        bytes[offset + 3] = (value ushr 24).toByte()
    }
}
