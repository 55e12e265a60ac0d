package com.talleren.common.viewmodels

import android.util.Log

import com.talleren.common.MainIntent

import kotlinx.coroutines.flow.update

/**
 * Each intent maps to exactly one view-model action or state write. Nothing is returned.
 */
fun processIntentAction(it: MainIntent, viewModel: MainViewModel) {
    when (it) {
        is MainIntent.SetIsLoggedIn -> {
            viewModel.setIsLoggedIn(it.isLoggedIn)
        }

        MainIntent.LoginStatus -> {
            viewModel.loginStatus()
        }

        MainIntent.GetBalance -> {
            viewModel.getBalance()
        }

        MainIntent.GetById -> {
            viewModel.getById()
        }

        is MainIntent.TermsClicked -> {
            viewModel.showTermsScreen(it.data, it.hasAgreeButton)
        }

        is MainIntent.PrivacyClicked -> {
            viewModel.showPrivacyPolicyScreen(it.data, it.hasAgreeButton)
        }

        is MainIntent.GetGameBlock -> {
            // This only stores the block. The pagination and filter intents below read it, so it
            // must arrive before them.
            viewModel.mGameBlockData = it.data
        }

        is MainIntent.GetGameBase -> {
            viewModel.getGameBase(it.data)
        }

        is MainIntent.GamePagination -> {
            viewModel.getGameData(viewModel.mGameBlockData, it.data)
        }

        is MainIntent.GameFilterGame -> {
            viewModel.getFilterGameData(viewModel.mGameBlockData, it.data, it.platformId, viewModel.mGetGameBase)
        }

        is MainIntent.GameFilterGameType -> {
            viewModel.getFilterGameDataInGameToType(
                viewModel.mGameBlockData,
                it.gameId,
                it.recommends,
                it.autoGameIds,
                viewModel.mGetGameBase
            )
        }

        is MainIntent.GameFilterProvider -> {
            viewModel.getFilterProviderGameData(it.data, viewModel.mGetGameBase, it.gameProvider)
        }

        is MainIntent.GetProviders -> {
            viewModel.getProviders.value = it.data
        }

        is MainIntent.LinkGmail -> {
            viewModel.linkGmail(it.context, it.googleClientID)
        }

        is MainIntent.Default -> {
            viewModel.defaultState()
        }

        is MainIntent.CloseTermsAndPrivacy -> {
            // Both overlays close, whichever one is open.
            viewModel._termsVisibility.value = false
            viewModel._privacyVisibility.value = false
        }

        MainIntent.ShowHeader -> {
            Log.d("MainNavHost", "Header: ${viewModel.headerBarVisibility.value}")
            // The guard makes a repeated ShowHeader a no-op, so fullscreen is reset only when the
            // header was actually hidden.
            if (!viewModel.headerBarVisibility.value) {
                viewModel.headerBarVisibility.value = true
                viewModel._isFullscreen.value = false
            }
        }

        MainIntent.HideHeader -> {
            // Hiding the header also clears fullscreen, so after either header intent, fullscreen
            // is false.
            viewModel.headerBarVisibility.value = false
            viewModel._isFullscreen.value = false
        }

        is MainIntent.GetActivityToolTip -> {
            // The previous tooltip is discarded and replaced with the label.
            viewModel.activityToolTip.update { _ ->
                it.label
            }
        }

        is MainIntent.SearchingGame -> {
            viewModel.searchingGame(it.data)
        }

        MainIntent.ClearSearch -> {
            viewModel.clearSearch()
        }

        MainIntent.ClearSearchHistory -> {
            // The empty list is passed positionally, so it replaces whatever field comes first in
            // the search state. Reordering that constructor would clear a different field.
            viewModel._searchState.update { current -> current.copy(emptyList()) }
        }

        is MainIntent.UpdateEndTime -> {
            viewModel.updateEndTime(it.endTime)
        }

        is MainIntent.UpdateStartTime -> {
            viewModel.updateStartTime(it.startTime)
        }
    }
}
