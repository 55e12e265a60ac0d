/*
 * Runs the home screen's start-up intents on the home view model in a fixed order: start, the
 * notice reminder set-up, then init done. It then switches to the main dispatcher to send
 * TermsClicked and PrivacyClicked with isShow false to MainViewModel. Finally it returns that same
 * MainViewModel.
 */
package com.talleren.ui.screen.home

import android.content.Context
import app.login.HomeInitDoneIntent
import app.login.HomeStartIntent
import app.login.InitWsNoticeReminder
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HomeInitLambda(
    private val homeViewModel: HomeViewModel,
    private val mainViewModel: MainViewModel,
    private val context: Context
) {
    suspend operator fun invoke(scope: CoroutineScope): MainViewModel {
        homeViewModel.handleIntent(HomeStartIntent)
        // The reminder intent carries the MainViewModel and the Android Context, so the home view
        // model can reach both.
        homeViewModel.handleIntent(
            InitWsNoticeReminder(
                mainViewModel = mainViewModel,
                context = context
            )
        )
        homeViewModel.handleIntent(HomeInitDoneIntent)
        // withContext runs the two MainViewModel intents on Dispatchers.Main, suspends until they
        // return, and yields the block's last value, mainViewModel.
        return withContext(Dispatchers.Main) {
            mainViewModel.processIntent(
                MainIntent.TermsClicked(isShow = false)
            )
            mainViewModel.processIntent(
                MainIntent.PrivacyClicked(isShow = false)
            )
            mainViewModel
        }
    }
}
