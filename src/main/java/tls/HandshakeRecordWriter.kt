package tls

import kotlinx.io.Buffer
import kotlinx.io.Sink

class HandshakeRecordWriter(val buffer: Buffer, val variant: Int) : (Sink) -> Unit {

    /**
     * Every variant, whatever its value, writes the buffer as one record.
     */
    override fun invoke(it: Sink): Unit = when (variant) {
        else -> it.write(buffer, buffer.size)
    }
}
