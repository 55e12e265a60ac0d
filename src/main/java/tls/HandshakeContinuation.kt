/*
 * Holds the saved state of a suspended handshake. invokeSuspend stores the incoming result, sets
 * label's sign bit, and re-enters handshaker.run with this same continuation object.
 */
package tls

import continuations.BaseContinuation
import kotlin.jvm.internal.Ref

class HandshakeContinuation(
    val handshaker: Handshaker,
    completion: BaseContinuation
) : BaseContinuation(completion) {
    var handshake: Handshaker? = null
    var stage: HandshakeStage? = null
    var holder: Ref.ObjectRef<*>? = null
    var keys: HandshakeKeys? = null
    var encryptionInfo: EncryptionInfo? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return handshaker.run(this)
    }

}
