package com.talleren.ui.screen.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Reads and writes of the wallet page's deposit states (validateDepositAmount).
internal fun setDepositSummaryDialogVisibility(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun getErrorAmount(state: State<String>): String = state.value
internal fun setDepositAmount(state: MutableState<String>, value: String) { state.value = value }
