/*
 * Renders one of three navigation destinations, chosen by variant, with a shared MainViewModel and
 * a view model typed only as ViewModel. Each branch casts that view model to the type its screen
 * needs. Variant 0 shows the notice list in fullscreen with the header hidden, and sends two
 * intents when it enters composition. Variant 1 decodes a NoticeDetailRoute from the back stack
 * entry and passes its fields to the detail screen. Any other variant shows bonus history with a
 * RewardsViewModel. The secondary constructor always picks variant 1.
 */
package app.navigation

import androidx.lifecycle.ViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.login.InboxSelectedEvent
import app.login.UnreadMessagesEvent
import androidx.compose.runtime.LaunchedEffect
import com.synovik.notice.component.NoticeDetailScreen
import com.synovik.notice.screen.NoticeScreen
import com.talleren.common.NoticeDetailRoute
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.ui.screen.rewards.BonusHistoryScreen
import com.talleren.viewmodel.NoticeViewModel

class NoticeRouteComposables(
    val mainViewModel: MainViewModel,
    val viewModel: ViewModel,
    val navigator: NavHostController,
    val variant: Int,
) {
    /**
     * Builds the detail destination; taking a NoticeViewModel here means the cast in variant 1
     * cannot fail.
     */
    constructor(navigator: NavHostController, mainViewModel: MainViewModel, viewModel: NoticeViewModel) :
        this(mainViewModel, viewModel, navigator, 1)

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (variant) {
            0 -> {
                // These two writes run on every recomposition of this destination, unlike the
                // LaunchedEffect calls below, which run once per entry into composition.
                mainViewModel.setFullscreen(true)
                mainViewModel.headerBarVisibility.value = false
                // Throws ClassCastException unless the view model passed to the primary
                // constructor is a NoticeViewModel.
                val inboxNoticeViewModel = viewModel as NoticeViewModel
                // Sent once each time this destination enters composition.
                LaunchedEffect(Unit) { inboxNoticeViewModel.handleIntent(InboxSelectedEvent) }
                // The Inbox tab's unread count, asked once each time the list opens.
                LaunchedEffect(Unit) { inboxNoticeViewModel.handleIntent(UnreadMessagesEvent) }
                NoticeScreen(navigator, inboxNoticeViewModel)
            }
            1 -> {
                // Decodes the typed route from the back stack entry's arguments
                val route = entry.toRoute<NoticeDetailRoute>()
                NoticeDetailScreen(
                    navigator,
                    route.hasHtml,
                    route.title,
                    route.text,
                    route.date,
                    route.buttonContent,
                    route.skipUrl,
                    mainViewModel,
                    viewModel as NoticeViewModel,
                )
            }
            else -> {
                // The cast throws ClassCastException unless the view model passed in is a
                // RewardsViewModel.
                BonusHistoryScreen(mainViewModel, viewModel as RewardsViewModel, navigator)
            }
        }
    }
}
