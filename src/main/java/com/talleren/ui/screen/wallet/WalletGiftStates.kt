/*
 * Wraps every read and write of the gift dialog's Compose states in one-line functions, so
 * WalletGiftDialogContent reads and sets spin count, prize, sticker status, button state,
 * claimable, visibility, transition and processing flags only through these calls. Each getter
 * reads state.value, so a call made during composition subscribes the caller to that state, and
 * each setter's write recomposes those readers.
 */
package com.talleren.ui.screen.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.talleren.data.model.response.data.SpinWheelData

// Reads and writes of the wallet page's gift-dialog states (WalletGiftDialogContent).
internal fun getSpinDetailText(state: State<Any>): String = state.value.toString()
internal fun getSpinValue(state: State<Int>): Int = state.value
internal fun getSpinPrize(state: State<SpinWheelData>): SpinWheelData = state.value
internal fun isTransitioning(state: State<Boolean>): Boolean = state.value
internal fun setTransitioning(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun getGiftStatus(state: State<Int>): Int = state.value
internal fun setGiftStatus(state: MutableState<Int>, value: Int) { state.value = value }
internal fun getButtonState(state: State<Int>): Int = state.value
internal fun setButtonState(state: MutableState<Int>, value: Int) { state.value = value }
internal fun isGiftClaimable(state: State<Boolean>): Boolean = state.value
internal fun setGiftClaimable(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun setGiftDialogVisibility(state: MutableState<Boolean>, value: Boolean) { state.value = value }
/**
 * A true value blocks a second ClaimGift in the dismiss handler until the claim callback sets it
 * back to false.
 */
internal fun getProcessing(state: State<Boolean>): Boolean = state.value
internal fun setProcessing(state: MutableState<Boolean>, value: Boolean) { state.value = value }
