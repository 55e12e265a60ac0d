/*
 * Sends TermsClicked(false, true) to the view model, then hides the search screen, in that order.
 */
package com.talleren.ui.screen

import androidx.compose.runtime.MutableState
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel

internal suspend fun mainScreenTermsEffect(
    mainViewModel: MainViewModel,
    isSearchScreenVisible: MutableState<Boolean>
) {
    mainViewModel.processIntent(MainIntent.TermsClicked(false, true))
    isSearchScreenVisible.value = false
}
