/*
 * Pairs a bounds provider with the continuation that waits on it. toString adds the coroutine name
 * when the context has one and calls currentBounds at the moment it runs.
 */
package app.dispatch

import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CancellableContinuation

class Request(
    val currentBounds: () -> Rect?,
    val continuation: CancellableContinuation<Unit>,
) {
    override fun toString(): String {
        val name = continuation.context.get(CoroutineName.Key)?.name
        val prefix = if (name != null) "[$name](" else "("

        return "Request" + "@${hashCode().toString(16)}$prefix" + "currentBounds()=${currentBounds.invoke()}" +
                ", continuation=${continuation})"
    }
}
