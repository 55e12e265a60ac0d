/*
 * Dispatches on the current rewards state. Some states request the balance or a fresh carnival
 * list, and one copies stake balance data into a shared holder. After every branch, including
 * unmatched states, the default intent is sent to reset the rewards state.
 */
package app.navigation

import android.util.Log
import androidx.compose.runtime.MutableState
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsIntent
import com.talleren.common.viewmodels.RewardsState
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.data.model.response.ListAndBalanceData

/**
 * Reacts to [rewardsState]: requests the balance from [mainViewModel], stores the stake balance in
 * [balanceState] or sends follow-up intents to [rewardsViewModel], then resets the rewards state.
 */
class RewardsStateEffect(
    private val mainViewModel: MainViewModel,
    private val rewardsViewModel: RewardsViewModel,
    private val rewardsState: MutableState<RewardsState>,
    private val balanceState: MutableState<ListAndBalanceData>
) {
    suspend operator fun invoke() {
        Log.d("RewardsScreen", "rewards State: ${rewardsState.value}")
        when (rewardsState.value) {
            is RewardsState.GetCarnivalList -> {
                mainViewModel.processIntent(MainIntent.GetBalance)
            }

            is RewardsState.GetStakeBalance -> {

                // A smart cast does not work on a MutableState's value property, so the explicit
                // cast is needed.
                balanceState.value = (rewardsState.value as RewardsState.GetStakeBalance).data
                Log.d("RewardsScreen", "stakeBalance: ${balanceState.value}")
            }

            is RewardsState.CarnivalReceived -> {
                // Both receiving and signing in lead to a refresh of the carnival list.
                rewardsViewModel.processIntent(RewardsIntent.FetchCarnivalList)
            }

            is RewardsState.CarnivalSignedIn -> {
                rewardsViewModel.processIntent(RewardsIntent.FetchCarnivalList)
            }

            is RewardsState.ListAndBalance -> {
                rewardsViewModel.processIntent(RewardsIntent.ListAndBalance)
            }

            else -> {}
        }
        // This runs after every branch, so the rewards view model is sent the default intent even
        // when no case matched.
        rewardsViewModel.processIntent(RewardsIntent.Default)

    }
}
