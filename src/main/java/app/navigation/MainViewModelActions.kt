/*
 * Routes an untyped callback value to MainViewModel by variant: a source route string, a reset of
 * the selected index, or a search query.
 */
package app.navigation

import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel

class MainViewModelActions(
    val viewModel: MainViewModel,
    val variant: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val route = value as String
                viewModel.setSourceRoute(route)
            }
            1 -> {
                // Variants 1 and 2 ignore the value and reset selectedIndex to 0.
                viewModel.selectedIndex.value = 0
            }
            2 -> viewModel.selectedIndex.value = 0
            else -> {
                // Any variant other than 0, 1 and 2, including negative ones, treats the value as
                // a search query wrapped in MainIntent.SearchingGame.
                val query = value as String
                viewModel.processIntent(MainIntent.SearchingGame(query))
            }
        }
    }
}
