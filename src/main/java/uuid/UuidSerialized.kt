package uuid

import java.io.Externalizable
import java.io.IOException
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * Serialized form of Uuid class
 *
 */
class UuidSerialized : Externalizable {
    /**
     * Needs to be a public class with a no-arg constructor so Externalizable can create it before
     * readExternal.
     */
    var mostSigBits: Long = 0
    var leastSigBits: Long = 0

    companion object

    /**
     * Resolves to actual Uuid object using the most significant and
     * least significant bits.
     *
     */
    private fun readResolve(): Any {
        // All-zero bits resolve to the shared NIL instance, so a deserialized nil is the same
        // object as Uuid.NIL.
        return if (mostSigBits == 0L && leastSigBits == 0L)
            Uuid.NIL else Uuid(mostSigBits, leastSigBits)
    }
    
    @Throws(IOException::class)
    override fun writeExternal(output: ObjectOutput) {
        // Fields are written and read in the same order, most-significant bits first.
        output.writeLong(mostSigBits)
        output.writeLong(leastSigBits)
    }

    @Throws(IOException::class)
    override fun readExternal(input: ObjectInput) {
        mostSigBits = input.readLong()
        leastSigBits = input.readLong()
    }
}
