/*
 * Runs one gift-claim attempt on shared Compose state: it sets isProcessing, then either sends a
 * Claim intent or hides the gift dialog, and clears isProcessing two seconds later.
 */
package com.talleren.ui.screen.wallet

import android.util.Log
import app.wallet.GiftClaimIntent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.delay

suspend fun giftClaimLoop(
    viewModel: WalletViewModel,
    isProcessing: MutableState<Boolean>,
    giftClaimable: MutableState<Boolean>,
    giftStatus: MutableIntState,
    buttonState: MutableIntState,
    giftDialogVisibility: MutableState<Boolean>
) {
    isProcessing.value = true
    if (giftClaimable.value && giftStatus.value == 1) {
        viewModel.sendIntent(GiftClaimIntent.Claim)
        buttonState.value = 2
    } else if (giftStatus.value == 2 && giftClaimable.value) {
        // Status 2 becomes 1, so both claim branches leave status 1.
        giftStatus.value = 1
        buttonState.value = 2
        viewModel.sendIntent(GiftClaimIntent.Claim)
    } else {
        // Adds 2 rather than assigning, so 0 becomes 2 and 1 becomes 3.
        buttonState.value += 2
        giftDialogVisibility.value = false
        Log.d("GIFTS", "Else")
    }
    delay(2000)
    isProcessing.value = false
}
