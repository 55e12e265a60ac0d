/*
 * Loads the game block configuration, merges it into the shared defaultGameCategoryList, then
 * publishes the raw blocks on the view model. Blocks other than ALL, Tongits and Providers become
 * category models placed after the first three defaults, and the last four defaults stay in place.
 * The list is reassigned as a copy rather than mutated, so anything holding the old list reference
 * keeps the old contents.
 */
package app.login

import android.util.Log
import com.talleren.ui.model.GameCategoryModel
import com.talleren.ui.model.defaultGameCategoryList
import com.talleren.viewmodel.HomeViewModel

internal class FetchGameBlocksCoroutine(
    private val viewModel: HomeViewModel,
) {

    suspend fun run() {
        try {
            val block = viewModel.homeRepository.getGameBlockConfig()
            Log.d("HomeViewModel", "getGameBlockConfig: $block")
            // An empty response skips the merge and leaves the current categories unchanged, but
            // the empty list is still emitted below.
            if (block.isNotEmpty()) {
                val newBlocks =
                    block.filter {
                        it.pagination != "ALL" && it.pagination != "Tongits"
                                && it.pagination != "Providers"
                    }
                // Positions count from 3 so the first block sits right after the three leading
                // categories. For example, the second block gets position 4.
                val blocks =
                    newBlocks.mapIndexed { index, item ->
                        GameCategoryModel(
                            netSelectedImage = item.iconPc,
                            netUnSelectedImage = item.iconPcHide,
                            categoryName = item.pagination,
                            position = index + 3
                        )
                    }
                // Compares the slice between the first 3 and last 4 defaults with the new blocks,
                // and replaces that slice only when they differ. Fewer than 7 defaults makes subList throw.
                if (defaultGameCategoryList.subList(
                        3, defaultGameCategoryList.size - 4
                    ) != blocks
                ) {
                    // Example: 10 defaults and 2 blocks remove indices 3 to 5 and insert the
                    // blocks, which gives 3 + 2 + 4 = 9 entries.
                    defaultGameCategoryList = defaultGameCategoryList.toMutableList().apply {
                        subList(3, size - 4).clear()
                        addAll(3, blocks)
                    }
                }
            }
            // Emits the unfiltered block list, including any ALL, Tongits and Providers entries,
            // and stores the same list in gameBlockList.
            viewModel.gameBlocksState.emit(block)
            viewModel.gameBlockList = block
        } catch (e: Exception) {
            viewModel.homeUiState.value = HomeViewModel.HomeUiState.ErrorWithReLogin(e.message ?: "Unknown error", false)
        }
    }
}
