/*
 * Provides a no-argument factory that resolves one of two view models for MainActivity from the
 * root scope of the global Koin container. The index fixed at construction picks the class, and
 * each call looks up Koin again through GlobalContext.
 */
package app.viewmodel.init

import com.gz.main.game.MainActivity
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.viewmodel.HomeViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.viewmodel.resolveViewModel

// 通过 DI 容器的根作用域解析 Activity 的 ViewModel
@OptIn(KoinInternalApi::class)
class ViewModelInitializer(
    val activity: MainActivity,
    val index: Int
) : () -> Any {
    /**
     * Index 0 yields MainViewModel; every other value, negatives included, yields HomeViewModel.
     */
    override fun invoke(): Any = when (index) {
        0 -> {
            val viewModelStore = activity.viewModelStore
            val extras = activity.defaultViewModelCreationExtras
            // Throws IllegalStateException when no global Koin instance exists, so invoke must run
            // only after Koin has started.
            val koin = GlobalContext.getOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            val rootScope = koin.scopeRegistry.rootScope
            // The activity's ViewModelStore and default creation extras are passed along, tying
            // the resolved instance to that activity's store.
            resolveViewModel(MainViewModel::class, viewModelStore, null, extras, null, rootScope)
        }
        else -> {
            val viewModelStore = activity.viewModelStore
            val extras = activity.defaultViewModelCreationExtras
            val koin = GlobalContext.getOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            val rootScope = koin.scopeRegistry.rootScope
            resolveViewModel(HomeViewModel::class, viewModelStore, null, extras, null, rootScope)
        }
    }

}
