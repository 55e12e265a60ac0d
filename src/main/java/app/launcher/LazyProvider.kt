/*
 * Supplies both lazy values DebugInfoLauncher holds: tag 0 builds the repository from the
 * application, while any other tag wraps that repository in a DebugInfoService.
 */
package app.launcher

import repository.CommonRepository
import service.DebugInfoService
import app.livechat.init.InitHelper

class LazyProvider(private val tag: Int) : Function0<Any> {

    override fun invoke(): Any =
        when (tag) {
            0 -> {
                // Throws if no application has been set yet.
                val application = InitHelper.getApplication()!!
                CommonRepository.getInstance(application)
            }
            else ->
                DebugInfoService(
                    DebugInfoLauncher.infoLazy.value as CommonRepository
                )
        }

    companion object {
        val providerInstance = LazyProvider(0)
        val wrapperInstance = LazyProvider(1)
    }
}
