/*
 * A function object whose integer kind picks one branch of a when; invoke casts the argument to
 * the type that branch expects and returns that branch's result, so a null or mismatched argument
 * throws instead of being ignored. Many branches only forward the argument to helpers in the
 * wallet components package. Others convert floats to Int or String, read "id" from a Hashtable,
 * or pad strings, and any kind above 27 falls to the else branch, which expects a Boolean.
 */
package com.talleren.ui.section.wallet

import com.talleren.data.model.response.Accounts
import com.talleren.data.model.response.PayChannel
import com.talleren.wallet.components.ignoreFlag
import com.talleren.wallet.components.ignoreChannel
import com.talleren.wallet.components.ignoreBoolean
import com.talleren.wallet.components.ignoreChange
import com.talleren.wallet.components.ignoreInput
import com.talleren.wallet.components.invokeSpinWheelResult
import com.talleren.wallet.components.invokeSpinDialogCheck
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Hashtable
import kotlin.Unit
import kotlin.text.isBlank
import t0.v_2
import L0.Z_2

class DispatchFunction(val kind: Int) : (Any?) -> Any? {
    
    override fun invoke(p0: Any?): Any? { return when(kind) {
        0 -> noOpBooleanAction(p0 as Boolean)
        1 -> ignoreChannelClickA(p0 as PayChannel)
        2 -> ignoreChannelClickC(p0 as PayChannel)
        3 -> ignoreChannelClickB(p0 as PayChannel)
        4 -> ignoreChannelClickF(p0 as PayChannel)
        5 -> ignoreChannelClickE(p0 as PayChannel)
        6 -> ignoreChannelClickD(p0 as PayChannel)
        7 -> termsOfUseCheckedChanged(p0 as Boolean)
        8 -> noopBooleanCallback(p0 as Boolean)
        9 -> com.talleren.wallet.components.noOpAccountAction(p0 as Accounts)
        10 -> com.talleren.wallet.components.ignoreAccountSheetFlag(p0 as Boolean)
        11 -> { ignoreChannel(p0 as PayChannel) }
        12 -> { ignoreFlag(p0 as Boolean) }
        13 -> { invokeSpinWheelResult(p0 as String) }
        14 -> { invokeSpinDialogCheck(p0 as Boolean) }
        15 -> { ignoreBoolean(p0 as Boolean) }
        16 -> { ignoreChange(p0 as v_2) }
        17 -> { ignoreInput(p0 as String) }
        18 -> { 
            val data = p0 as Hashtable<*, *>
            // Hashtable lookup returns null when no "id" key is present, so this branch can return
            // null.
            data["id"]
        }
        19 -> {
            val event = p0 as Boolean
            LiveChatUtil.log("Conversations call completed")
            D2.h_2.j()
            Unit
        }
        20->{
            val args = p0 as Boolean
            Unit
        }
        21 -> {
            // Float.toInt truncates toward zero: 2.9f gives 2, -2.9f gives -2, and NaN gives 0.
            val value = (p0 as Float).toInt()
            value
        }
        22 -> { (p0 as Float).toInt() }
        23 -> {
            (p0 as Float).toInt().toString()
        }
        24 -> {
            val coordinates = p0 as Z_2
            Unit
        }
        25 -> p0 as k4.h_2
        26 -> {
            val input = p0 as String
            // Blank input shorter than 4 becomes four spaces ("" or "  " gives "    "), while
            // blank input of length 4 or more is returned as is. Non-blank input gets four leading
            // spaces: "ab" gives "    ab".
            if (input.isBlank()) {
                if (input.length < 4) {
                    "    "
                }else{
                    input
                }
            } else {
                "    " + input
            }
        }
        27 -> {
            val sequence = p0 as CharSequence
            sequence.toString()
        }
        else -> {
            val flag = p0 as Boolean
            Unit
        }
    } }
    
}
