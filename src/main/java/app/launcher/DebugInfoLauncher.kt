/*
 * Holds the lazily built repository and service, and hands each debug info record to the shared
 * app coroutine scope for storage.
 */
package app.launcher

import coroutines.AppDispatchers
import debuginfo.DebugInfoData
import kotlinx.coroutines.launch

object DebugInfoLauncher {

    val infoLazy = lazy(LazyProvider.providerInstance)
    val helperLazy = lazy(LazyProvider.wrapperInstance)

    fun sendDebugInfo(debugInfoData: DebugInfoData) {
        AppDispatchers.scope.launch { debugInfoSendJob(debugInfoData) }
    }
}
