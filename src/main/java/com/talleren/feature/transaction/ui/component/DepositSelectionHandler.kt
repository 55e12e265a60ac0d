/*
 * Packs the arguments of two different item handlers into one function object. Each constructor
 * fixes kind and stores its parameters in the shared generic fields. Later, invoke casts those
 * fields back to the types that constructor received and forwards them, with the incoming
 * argument, to populateDatePresetRow or onPayChannelPicked. The slot mapping differs per form, so
 * a field such as third holds a Ref.DoubleRef in one form and a LocalDate in the other. The casts
 * in invoke only succeed while each branch reads every field from the same slot its constructor
 * wrote.
 */
package com.talleren.feature.transaction.ui.component

import G.w_2
import c0.e0_2
import c0.g0_2
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.PayChannel
import com.talleren.data.model.response.QueryPayWayData
import com.talleren.ui.screen.wallet.onPayChannelPicked
import java.io.Serializable
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import v0.P_2

/**
 * Item callback shared by the date picker (kind 0) and the deposit pay-channel list (kind 1).
 */
class DepositSelectionHandler : (Any?) -> Any? {
    /**
     * Written only by the constructors; invoke sends 0 to the date branch and any other value to
     * the pay-channel branch.
     */
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val list: List<*>
    @JvmField
    val second: Any?
    @JvmField
    val third: Serializable
    @JvmField
    val firstState: g0_2
    @JvmField
    val secondState: g0_2
    @JvmField
    val thirdState: g0_2
    @JvmField
    val fourthState: g0_2
    /**
     * Holds a (LocalDate, LocalDate) -> Unit in the date form but an e0_2 in the pay-channel form,
     * so it is only callable when kind is 0.
     */
    @JvmField
    val callback: Any?
    @JvmField
    val fifthState: g0_2
    @JvmField
    val sixthState: g0_2

    constructor(
        provider: QueryPayWayData,
        channelDataList: List<*>,
        selectCurrency: IdData,
        changeDepositAmount: Ref.DoubleRef,
        currencyList: g0_2,
        chosePayChannelSelectItem: g0_2,
        selectModel: g0_2,
        originalSelectCurrency: g0_2,
        selectedCurrencyWalletListType: e0_2,
        bankData: g0_2,
        showPopUpCoinItemType: g0_2,
    ) {
        kind = 1
        first = provider
        list = channelDataList
        second = selectCurrency
        third = changeDepositAmount
        firstState = currencyList
        secondState = chosePayChannelSelectItem
        thirdState = selectModel
        fourthState = originalSelectCurrency
        callback = selectedCurrencyWalletListType
        fifthState = bankData
        sixthState = showPopUpCoinItemType
    }

    constructor(
        list: List<*>,
        selected: P_2,
        visibleState: P_2,
        calendarFocusDate: LocalDate,
        selectedStartDate: g0_2,
        selectedEndDate: g0_2,
        applyPreset: (LocalDate, LocalDate) -> Unit,
        depositStartDate: g0_2,
        depositEndDate: g0_2,
        pickerFocusDate: g0_2,
        pickerVisible: g0_2,
    ) {
        kind = 0
        this.list = list
        first = selected
        second = visibleState
        third = calendarFocusDate
        firstState = selectedStartDate
        secondState = selectedEndDate
        callback = applyPreset
        thirdState = depositStartDate
        fourthState = depositEndDate
        fifthState = pickerFocusDate
        sixthState = pickerVisible
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // arg must be a w_2 when kind is 0 and a PayChannel otherwise; any other value, null
        // included, fails the cast and throws.
        return when (kind) {
            0 -> populateDatePresetRow(
                list,
                first as P_2,
                second as P_2,
                third as LocalDate,
                firstState,
                secondState,
                callback as (LocalDate, LocalDate) -> Unit,
                thirdState,
                fourthState,
                fifthState,
                sixthState,
                arg as w_2,
            )
            else -> onPayChannelPicked(
                first as QueryPayWayData,
                list,
                second as IdData,
                third as Ref.DoubleRef,
                firstState,
                secondState,
                thirdState,
                fourthState,
                callback as e0_2,
                fifthState,
                sixthState,
                arg as PayChannel,
            )
        }
    }
}
