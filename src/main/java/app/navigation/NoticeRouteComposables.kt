package app.navigation

import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.animation.ComposableScope
import app.compose.Composer
import app.dispatch2.NavArgument
import app.dispatch2.NavBackStackEntry
import app.dispatch2.NavController
import app.functions.ComposableContent
import app.lambdas.MutableStateFlow2
import app.login.InboxSelectedEvent
import app.navargs.NavArgsDecoder
import app.serialization.ChatGlobals
import com.synovik.notice.component.NoticeDetailScreen
import com.synovik.notice.screen.NoticeScreen
import com.talleren.common.NoticeDetailRoute
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.ui.screen.rewards.BonusHistoryScreen
import com.talleren.viewmodel.NoticeViewModel
import kotlin.reflect.typeOf

class NoticeRouteComposables(
    val mainViewModel: MainViewModel,
    val viewModel: ViewModel,
    val navigator: NavController,
    val variant: Int,
) : ComposableContent {
    constructor(navigator: NavController, mainViewModel: MainViewModel, viewModel: NoticeViewModel) :
        this(mainViewModel, viewModel, navigator, 1)

    /**
     * variant 0 shows the inbox notice list and 1 shows the notice detail, which the secondary
     * constructor selects. Any other value shows bonus history. Each branch casts viewModel to the
     * type it needs.
     */
    override fun invoke(scope: ComposableScope, entry: NavBackStackEntry, composer: Composer?, changed: Number): Unit {
        when (variant) {
            0 -> {
                // Set before NoticeScreen composes, so the list opens full screen with the header
                // bar hidden.
                mainViewModel.setFullscreen(true)
                (mainViewModel.headerBarVisibility as MutableStateFlow2).updateState(null, false)
                val inboxNoticeViewModel = viewModel as NoticeViewModel
                // Sent on every recomposition of this destination, before the screen is drawn.
                inboxNoticeViewModel.handleIntent(InboxSelectedEvent)
                NoticeScreen(navigator, inboxNoticeViewModel, composer, 64, 0)
            }
            1 -> {
                // Decodes the typed route from the back stack entry's arguments
                val args = entry.arguments ?: Bundle()
                // Pairs each declared argument name with its NavType, which the decoder needs to
                // read the bundle. An entry without arguments decodes from an empty Bundle instead
                // of null.
                val parameters = entry.destination.arguments.toMap().mapValues { (it.value as NavArgument).type }
                val route = NavArgsDecoder.decodeArguments(
                    ChatGlobals.serializer(typeOf<NoticeDetailRoute>()),
                    args,
                    parameters,
                ) as NoticeDetailRoute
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
                    composer,
                    134217728,
                    0,
                )
            }
            else -> {
                BonusHistoryScreen(mainViewModel, viewModel as RewardsViewModel, navigator, composer, 0, 0)
            }
        }
    }
}
