/*
 * Routes each MainIntent to its effect on the MainViewModel. Most branches delegate to a view
 * model method, while the rest write its state holders directly. The game queries depend on stored
 * state: GetGameBlock saves the block data in mGameBlockData, and the pagination and filter
 * branches read that field along with mGetGameBase. As a result, those intents act on whatever was
 * saved last.
 */
package com.talleren.common.viewmodels

import android.util.Log

import com.talleren.common.MainIntent

import kotlinx.coroutines.flow.update

fun processIntentAction(intent: MainIntent, viewModel: MainViewModel) {
    when (intent) {
        is MainIntent.SetIsLoggedIn -> {
            viewModel.setIsLoggedIn(intent.isLoggedIn)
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
            viewModel.showTermsScreen(intent.data, intent.hasAgreeButton)
        }

        is MainIntent.PrivacyClicked -> {
            viewModel.showPrivacyPolicyScreen(intent.data, intent.hasAgreeButton)
        }

        is MainIntent.GetGameBlock -> {
            // This only stores the block data and makes no request. The data is used later, when a
            // pagination or filter intent reads it back.
            viewModel.mGameBlockData = intent.data
        }

        is MainIntent.GetGameBase -> {
            viewModel.getGameBase(intent.data)
        }

        is MainIntent.GamePagination -> {
            viewModel.getGameData(viewModel.mGameBlockData, intent.data)
        }

        is MainIntent.GameFilterGame -> {
            viewModel.getFilterGameData(viewModel.mGameBlockData, intent.data, intent.platformId, viewModel.mGetGameBase)
        }

        is MainIntent.GameFilterGameType -> {
            viewModel.getFilterGameDataInGameToType(
                viewModel.mGameBlockData,
                intent.gameId,
                intent.recommends,
                intent.autoGameIds,
                viewModel.mGetGameBase
            )
        }

        is MainIntent.GameFilterProvider -> {
            viewModel.getFilterProviderGameData(intent.data, viewModel.mGetGameBase, intent.gameProvider)
        }

        is MainIntent.GetProviders -> {
            // Assigns the provider list straight into the getProviders holder, replacing its
            // previous value.
            viewModel.getProviders.value = intent.data
        }

        is MainIntent.LinkGmail -> {
            viewModel.linkGmail(intent.context, intent.googleClientID)
        }

        is MainIntent.Default -> {
            viewModel.defaultState()
        }

        is MainIntent.CloseTermsAndPrivacy -> {
            // Closing hides both the terms and the privacy screens at once, whichever one was
            // open.
            viewModel._termsVisibility.value = false
            viewModel._privacyVisibility.value = false
        }

        MainIntent.ShowHeader -> {
            Log.d("MainNavHost", "Header: ${viewModel.headerBarVisibility.value}")
            // This acts only when the header is hidden; if it is already visible, the fullscreen
            // flag is left unchanged. HideHeader, by contrast, always clears both flags.
            if (!viewModel.headerBarVisibility.value) {
                viewModel.headerBarVisibility.value = true
                viewModel._isFullscreen.value = false
            }
        }

        MainIntent.HideHeader -> {
            viewModel.headerBarVisibility.value = false
            viewModel._isFullscreen.value = false
        }

        is MainIntent.GetActivityToolTip -> {
            // The update lambda ignores the current value and replaces the tooltip with the
            // intent's label.
            viewModel.activityToolTip.update { _ ->
                intent.label
            }
        }

        is MainIntent.SearchingGame -> {
            viewModel.searchingGame(intent.data)
        }

        MainIntent.ClearSearch -> {
            viewModel.clearSearch()
        }

        MainIntent.ClearSearchHistory -> {
            // Copies the search state with its first constructor parameter set to an empty list.
            // This clears the stored history while the other fields keep their values.
            viewModel._searchState.update { current -> current.copy(emptyList()) }
        }

        is MainIntent.UpdateEndTime -> {
            viewModel.updateEndTime(intent.endTime)
        }

        is MainIntent.UpdateStartTime -> {
            viewModel.updateStartTime(intent.startTime)
        }
    }
}
