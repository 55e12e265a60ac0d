package app.dispatch

import app.bounds.BoundsProvider
import app.coroutines.CoroutineLabel
import app.coroutines.ResumableContinuation

class Request(
    val currentBounds: BoundsProvider,
    val continuation: ResumableContinuation<Unit>,
) {
    /**
     * The coroutine label name, when present, appears in brackets before the parenthesis, as in
     * "Request@1f[load](currentBounds()=..., continuation=...)"; the hash is printed in hex.
     */
    override fun toString(): String {
        val name = (continuation.context.get(CoroutineLabel.KEY) as CoroutineLabel?)?.name
        val prefix = if (name != null) "[$name](" else "("

        // currentBounds is invoked at the moment of formatting, so the text shows the bounds at
        // that time.
        return "Request" + "@${hashCode().toString(16)}$prefix" + "currentBounds()=${currentBounds.invoke()}" +
                ", continuation=${continuation})"
    }
}
