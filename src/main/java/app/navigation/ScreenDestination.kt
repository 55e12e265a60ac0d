package app.navigation

import android.os.Bundle
import app.login.NicknameDialogState
import com.talleren.common.GameListRoute
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.enums.GameListTicketType
import com.talleren.data.enums.HeaderType
import com.talleren.ui.screen.account.AccountNicknameScreen
import com.talleren.ui.screen.rewards.GameListScreen
import com.talleren.viewmodel.AccountViewModel
import kotlin.reflect.typeOf
import androidx.lifecycle.ViewModel

/**
 * Content of two navigation destinations. The [mode] field selects which
 * screen to render:
 *
 * - `mode = 0`: AccountNicknameScreen
 * - any other value: GameListScreen
 */
class ScreenDestination(
    val mainViewModel: MainViewModel,
    val navController: D3.U,
    val viewModel: ViewModel,
    val stateFlow: c0.g0_2,
    val mode: Int,
) : oe.m_2 {

    override fun invoke(
        args1: Any,
        args2: Any,
        args3: Any,
        args4: Any,
    ): Any {
        val scope = args1 as w.h_2
        val backStackEntry = args2 as D3.n_2
        val composer = args3 as c0.l
        (args4 as Number).toInt()

        // mode must agree with viewModel and stateFlow. Mode 0 needs an AccountViewModel and a
        // NicknameDialogState value, and any other value needs a HomeGameViewModel and a
        // GameState, or the casts below throw ClassCastException.
        if (mode == 0) {
            // ---- AccountNicknameScreen ----
            val argsHash = mainViewModel
            // Runs on every invocation, so fullscreen is turned off each time this block is
            // called, not only on first entry.
            argsHash.setFullscreen(false)
            val flow = argsHash.headerBarVisibility as Be.o0_2
            flow.l(null, true)
            val state = stateFlow.value as NicknameDialogState
            AccountNicknameScreen(
                navController,
                viewModel as AccountViewModel,
                mainViewModel,
                state,
                composer,
                64,
                0,
            )
            return Unit
        } else {
            // ---- GameListScreen ----
            // Extract the route from the back stack entry's arguments and render the screen.
            val bundle = backStackEntry.c() ?: Bundle()
            val typeMap = backStackEntry.b.e.toMap().mapValues { (it.value as D3.i_2).a }
            val navArgs = G3.d_2.b(y2.c_2.a0(typeOf<GameListRoute>()), bundle, typeMap) as GameListRoute
            val argsHashB = mainViewModel
            // Set on every invocation, so the header is put back to ALL_GAME each time this block
            // runs.
            argsHashB.setHeaderType(HeaderType.ALL_GAME)
            val ticketType: GameListTicketType = navArgs.ticketType
            val voucherId = navArgs.voucherId
            val state = stateFlow.value as GameState
            GameListScreen(
                navController,
                mainViewModel,
                null,
                viewModel as HomeGameViewModel,
                state,
                ticketType,
                voucherId,
                composer,
                0,
                4,
            )
            return Unit
        }
    }
}
