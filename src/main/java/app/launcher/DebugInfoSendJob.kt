/*
 * Stores one debug info record through the lazily created service's repository.
 */
package app.launcher

import debuginfo.DebugInfoData
import service.DebugInfoService

suspend fun debugInfoSendJob(debugInfo: DebugInfoData) {
    (DebugInfoLauncher.helperLazy.value as DebugInfoService).repository.addDebugInfo(debugInfo)
}
