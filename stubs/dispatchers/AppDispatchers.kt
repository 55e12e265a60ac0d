// Stands in for the live-chat SDK's (Mobilisten) coroutine scope holder (rb.AppDispatchers).
package dispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

object AppDispatchers {
    /** The scope the SDK's background work runs in; it lives as long as the process. */
    @JvmStatic
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Runs [block] on the main thread and waits for it. */
    suspend fun runOnMain(block: () -> Unit) = withContext(Dispatchers.Main) { block() }
}
