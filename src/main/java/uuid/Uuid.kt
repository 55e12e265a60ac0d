/*
 * Holds a 128-bit UUID as two longs, compares and hashes it by both halves, and formats it as a
 * 36-character lowercase hex string. For Java serialization, writeReplace substitutes a
 * UuidSerialized carrying the same two longs.
 */
package uuid

import java.io.Serializable

class Uuid(private val mostSigBits: Long, private val leastSigBits: Long) : Serializable {
    
    companion object {
        val NIL = Uuid(0L, 0L)
    }
    
    private fun writeReplace(): Any {
        return UuidSerialized().apply {
            mostSigBits = this@Uuid.mostSigBits
            leastSigBits = this@Uuid.leastSigBits
        }
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uuid) return false
        return this.mostSigBits == other.mostSigBits && 
               this.leastSigBits == other.leastSigBits
    }
    
    override fun hashCode(): Int {
        // Folds 128 bits into 32 by xoring the two halves, then xoring the upper and lower 32
        // bits.
        val bits = mostSigBits xor leastSigBits
        return (bits.toInt()) xor ((bits shr 32).toInt())
    }
    
    override fun toString(): String {
        // Fills the 8-4-4-4-12 layout from right to left. The low 6 bytes of leastSigBits go to
        // 24..35 and its top 2 bytes to 19..22. The low, middle and top parts of mostSigBits go to
        // 14..17, 9..12 and 0..7, with hyphens at 8, 13, 18 and 23.
        val uuidBytes = ByteArray(36)
        val lsb = leastSigBits
        writeHexDigits(lsb, uuidBytes, 24, 6)
        
        uuidBytes[23] = '-'.code.toByte()
        writeHexDigits(lsb ushr 48, uuidBytes, 19, 2)
        uuidBytes[18] = '-'.code.toByte()
        
        val msb = mostSigBits
        writeHexDigits(msb, uuidBytes, 14, 2)
        uuidBytes[13] = '-'.code.toByte()
        writeHexDigits(msb ushr 16, uuidBytes, 9, 2)
        uuidBytes[8] = '-'.code.toByte()
        writeHexDigits(msb ushr 32, uuidBytes, 0, 4)
        
        return String(uuidBytes, Charsets.UTF_8)
    }
}

/**
 * Writes the low [byteCount] bytes of [value] as 2 * byteCount lowercase hex digits into [dst] from
 * [offset], most significant digit first.
 */
private fun writeHexDigits(value: Long, dst: ByteArray, offset: Int, byteCount: Int) {
    val digits = byteCount * 2
    for (i in 0 until digits) {
        // For byteCount 2 there are 4 digits, so i = 0 shifts by 12 and takes the top nibble of
        // the low 16 bits.
        val nibble = (value ushr ((digits - 1 - i) * 4)).toInt() and 0xF
        dst[offset + i] = "0123456789abcdef"[nibble].code.toByte()
    }
}
