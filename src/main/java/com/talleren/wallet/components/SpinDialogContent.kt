/*
 * Draws a dimmed full-screen overlay that holds the spin wheel, the task progress details and the
 * spin button, all fed from state holders supplied by the caller. On each recomposition it reads
 * the prize string, the spin activity and the spin state. It then finds the task whose minimum
 * condition equals the current progress and writes that index into selectedIndex before handing it
 * to the detail list. Spinning the wheel sends SpinCompleted to the view model and raises the
 * success-dialog flag. While the good-luck flag is set, a banner shows over the content.
 */
package com.talleren.wallet.components

import action.SpinCompleted
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talleren.data.model.response.data.SpinActivity
import com.talleren.data.model.response.data.SpinConfig
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.delay
import spin.SpinState

internal class SpinDialogContent(
    private val onClose: () -> Unit,
    private val viewModel: WalletViewModel,
    private val onInfoClick: () -> Unit,
    private val onEverySpinCompleted: (Boolean) -> Unit,
    private val spinPrizeValue: State<String>,
    private val spinActivityState: State<SpinActivity>,
    private val showSuccessDialog: MutableState<Boolean>,
    private val state: State<SpinState>,
    private val selectedIndex: MutableIntState,
    private val isGoodLuckSpin: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Box {
                val spinPrizeData = spinPrizeValue.value
                // Only the first config is used. A null or empty list gives the wheel no prizes
                // and a default SpinConfig().
                val spinActivity = spinActivityState.value.spinConfig
                SpinTheWheelScreen(
                    spinPrize = spinPrizeData,
                    prizes = spinActivity?.firstOrNull()?.spinPrize ?: emptyList(),
                    spinConfig = spinActivity?.firstOrNull() ?: SpinConfig(),
                    onClose = onClose,
                    onSpin = {
                        viewModel.onAction(SpinCompleted)
                        showSuccessDialog.value = true
                    },
                )
                val listCondition = state.value.tasks.map { it.conditionMin }
                // progress is converted with toInt before matching, and indexOf returns the first
                // equal conditionMin. If nothing matches, it returns -1, which the detail rows
                // treat as every task being past and none current.
                selectedIndex.intValue = listCondition.indexOf(state.value.progress.toInt())

                SpinDetailContent(
                    state = state.value,
                    selectedIndex = selectedIndex.intValue,
                    onInfoClick = onInfoClick,
                    onClose = onClose,
                )

                // Every action from the button is forwarded to the view model and reported as
                // completed with true, whatever the action is.
                BtnSpin(
                    onBtn = { action ->
                        viewModel.onAction(action)
                        onEverySpinCompleted(true)
                    },
                    userInfo = spinActivityState.value.spinUserInfo,
                    spinPrize = spinPrizeValue.value,
                    prizes = spinActivity?.firstOrNull()?.spinPrize ?: emptyList(),
                )
            }

            if (isGoodLuckSpin.value) {
                ErrorMessage(
                    "GOOD LUCK",
                    Modifier.align(Alignment.TopCenter),
                    Color.Black.copy(alpha = 0.8f),
                )
                // Because the effect is keyed on Unit, it starts once each time this branch enters
                // composition. Clearing the flag removes the branch, so the next good-luck spin
                // gets a fresh one-second timer.
                LaunchedEffect(Unit) {
                    delay(1000)
                    isGoodLuckSpin.value = false
                }
            }
        }
    }
}
