/*
 * Adapts captured values to a two-argument call. The constructor stores a variant code and two
 * captured objects. Invoke casts those objects and the incoming arguments to the types the variant
 * expects, then calls the matching helper. Variants 0 and 1 draw a list item with a composer and a
 * click action, 2 and 3 forward date or drag input together with captured state, 4 forwards a chat
 * event, and any other code fills a context array.
 */
package app.deposit

import accounts.JsonUtils
import app.deposit.ui.AppHelpers
import chat.ChatSession
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.Accounts
import com.talleren.data.model.response.PayChannel
import com.talleren.feature.transaction.ui.component.showDatePicker
import com.talleren.ui.section.wallet.onThumbDragged
import com.zoho.livechat.android.listeners.ConversationListener
import com.zoho.salesiqembed.ZohoSalesIQ
import dates.DateValue
import layout.ComposeScope
import runtime.Composer
import runtime.ComposerHelper
import runtime.MutableState
import runtime.MutableState2
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Two-argument callback shared by several screens; [variant] selects which captured call runs.
 */
public class SectionFunction2 : Function2<Any?, Any?, Any?> {
    @JvmField
    public val variant: Int

    @JvmField
    public val first: Any?

    @JvmField
    public val second: Any?

    public constructor(variant: Int, first: Any?, second: Any?) {
        this.variant = variant
        this.first = first
        this.second = second
    }

    /**
     * Stores the function as second and ignores flags, so this form acts like the three-argument
     * one given first, function and variant.
     */
    public constructor(first: Any?, function: Function0<*>, flags: Int, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = function
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                // The flags come from a fixed constant rather than from the call, and p2 is
                // ignored in this branch and the next.
                val flags = ComposerHelper.updateFlags(49)
                AppHelpers.payChannelItem(first as PayChannel, second as () -> Unit, composer, flags)
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val flags = ComposerHelper.updateFlags(49)
                JsonUtils.accountItem(first as Accounts, second as () -> Unit, composer, flags)
                return Unit
            }
            2 -> {
                val firstDate = p1 as DateValue
                val secondDate = p2 as DateValue
                val state = second as MutableState2
                return showDatePicker(first as MainViewModel, state, firstDate, secondDate)
            }
            3 -> {
                val position = p1 as Int
                val scope = p2 as ComposeScope
                return onThumbDragged(first as MutableState, second as MutableState2, position, scope)
            }
            4 -> {
                // The nullable casts let a null flag or null text pass through to the chat call.
                val flag = p1 as Boolean?
                val text = p2 as String?
                return ZohoSalesIQ.Chat.b(first as ChatSession, second as ConversationListener, flag, text)
            }
            else -> {
                // Copies each context element into the next free slot of the captured array.
                val element = p2 as CoroutineContext.Element
                // Post-increment reads the slot index and then advances the counter, and p1 is
                // ignored. A counter at 0 writes slot 0 and leaves 1. A counter past the array's
                // end throws before anything is stored.
                val index = (second as Ref.IntRef).element++
                (first as Array<CoroutineContext>)[index] = element
                return Unit
            }
        }
    }
}
