/*
 * Builds the gift-claim dialog content as a composable lambda. Each composition reads the spin
 * count, prize and detail text from the passed states and derives the sticker status, button
 * status and enabled flag for GifClaimerDialog. The button handler sends a ClaimGift event through
 * the ViewModel, and the dismiss handler closes the dialog. Both handlers write the shared
 * MutableStates, which the next composition reads back.
 */
package com.talleren.ui.screen.wallet

import action.UserWalletAction
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.talleren.data.model.response.data.SpinWheelData
import com.talleren.designsystem.components.dialogs.GifClaimerDialog
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun WalletGiftDialogContent(
    spinValueState: State<Int>,
    coroutine: CoroutineScope,
    viewModel: WalletViewModel,
    spinDetailState : State<Any>,
    spinPrizeState : State<SpinWheelData>,
    isTransitioningToLastChance: MutableState<Boolean>,
    giftStatus : MutableState<Int>,
    buttonState : MutableState<Int>,
    giftClaimable: MutableState<Boolean>,
    giftDialogVisibility : MutableState<Boolean>,
    isProcessing: MutableState<Boolean>
): @Composable () -> Unit = {
    val spinDetailText = getSpinDetailText(spinDetailState)
    val spinValue = getSpinValue(spinValueState)
    val spinPrize = getSpinPrize(spinPrizeState)
    // Status 2 is shown while transitioning to the last chance
    val statusForSticker =
        if (isTransitioning(isTransitioningToLastChance)) {
            2
        } else if (getSpinValue(spinValueState) > 0) {
            getGiftStatus(giftStatus)
        } else {
            0
        }
    val showStatus = if (getSpinValue(spinValueState) > 0) {
        getButtonState(buttonState)
    } else {
        0
    }
    val areDoorsOpenForAll = (getGiftStatus(giftStatus) == 0 || getSpinValue(spinValueState) == 0) || isGiftClaimable(giftClaimable)

    val onGiftDialogDismiss = remember(spinValueState,coroutine,viewModel) {
        {
            if(getSpinValue(spinValueState) <= 0) {
                setGiftDialogVisibility(giftDialogVisibility, false)
            } else if(!getProcessing(isProcessing)) {
                coroutine.launch {
                    setProcessing(isProcessing,true)
                    viewModel.onEvent(
                        UserWalletAction.ClaimGift { result ->
                            Log.d("GIFTS", result.toString())
                            setGiftClaimable(giftClaimable, result)
                            setGiftStatus(giftStatus, 1)
                            setButtonState(buttonState, 1)
                            setGiftDialogVisibility(giftDialogVisibility, false)
                            setProcessing(isProcessing, false)
                            Log.d("GIFTS", result.toString())
                        })
                }
            }

        }
    }
    val onGiftDialogConfirm = remember (spinValueState) {
        {
            setGiftDialogVisibility(giftDialogVisibility, false)
            setButtonState(buttonState, 1)
            setGiftClaimable(giftClaimable, true)
            if (getSpinValue(spinValueState) == 0) {
                setGiftStatus(giftStatus, 0)
            } else {
                setGiftStatus(giftStatus, 1)
            }
            setTransitioning(isTransitioningToLastChance, false)
        }
    }
    val claimResult: (Boolean) -> Unit = remember {
        {
                isSuccess : Boolean ->
                setGiftClaimable(giftClaimable,isSuccess)
                setGiftStatus(giftStatus,1)
            Log.d("GIFTS",isSuccess.toString())
        }
    }
    GifClaimerDialog(
        onButtonClick = onGiftDialogDismiss,
        onDismiss = onGiftDialogConfirm,
        imageTitle = spinDetailText,
        prizeState = spinPrize,
        claimChances = spinValue ,
        enabled = areDoorsOpenForAll,
        giftStatus = statusForSticker,
        buttonStatus = showStatus,
        onFinished = claimResult
    )
}
