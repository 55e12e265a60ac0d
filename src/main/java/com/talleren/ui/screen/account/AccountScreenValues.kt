/*
 * Each helper reads or writes exactly one Compose state holder, so list items take the holder
 * itself and reach its value through one call; a read inside composition makes the calling
 * composable recompose when that holder changes.
 */
package com.talleren.ui.screen.account

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.data.CarnivalListData

// Reads and writes of the account screen's state holders, shared by its list items.
internal fun accountResponse(state: State<ApiResponse<IdData>?>): ApiResponse<IdData>? = state.value
internal fun hasNotificationValue(state: State<Boolean>): Boolean = state.value
/**
 * Reads doubleValue, the unboxed accessor of MutableDoubleState, so no Double object is created
 * per read.
 */
internal fun balanceValue(state: MutableDoubleState): Double = state.doubleValue
internal fun gameAllValue(state: State<List<GameData>>): List<GameData> = state.value
internal fun carnivalListValue(state: MutableState<CarnivalListData?>): CarnivalListData? = state.value
/**
 * Writes the flag directly; which dialog it controls depends only on which holder the caller
 * passes in.
 */
internal fun setModalVisible(state: MutableState<Boolean>, visible: Boolean) { state.value = visible }
internal fun setWithdrawTipsVisible(state: MutableState<Boolean>, visible: Boolean) { state.value = visible }
/**
 * Replaces any earlier message with the new text.
 */
internal fun setCopyResult(state: MutableState<String>, message: String) { state.value = message }
