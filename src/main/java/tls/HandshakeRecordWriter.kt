package tls

import encoding.HandshakeEncoder
import streams.Buffer
import streams.BufferedSink

class HandshakeRecordWriter(val buffer: Buffer, val variant: Int) : (BufferedSink) -> Unit {

    /**
     * Every variant, whatever its value, writes the buffer as one record through writeRecord.
     */
    override fun invoke(it: BufferedSink): Unit = when (variant) {
        else -> HandshakeEncoder.writeRecord(it, buffer)
    }
}
