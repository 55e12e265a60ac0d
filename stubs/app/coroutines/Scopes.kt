// Stands in for the live-chat SDK's (Mobilisten) shared coroutine scopes: work that outlives the
// screen or call that started it.
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The SDK's application-wide scope (IO); a failing job does not cancel the others. */
val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

object CoroutineLauncher {
    @JvmStatic
    val scope: CoroutineScope
        get() = appScope
}
