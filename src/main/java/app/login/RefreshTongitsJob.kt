package app.login

import com.talleren.viewmodel.TongitsViewModel

/**
 * Reloads what the match cards show: the match list, grouped as loadTongitsMatches does.
 */
suspend fun refreshTongitsJob(viewModel: TongitsViewModel) {
    loadTongitsMatches(viewModel)
}
