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

    /** The scope the SDK's work on views runs in (the main thread); it lives as long as the process. */
    @JvmStatic
    val Main: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Runs [block] on the main thread and waits for it. */
    suspend fun runOnMain(block: () -> Unit) = withContext(Dispatchers.Main) { block() }
}
