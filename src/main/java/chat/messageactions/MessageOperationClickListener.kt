/*
 * Provides one View.OnClickListener type for three different click targets. The meaning of first,
 * second and third depends on kind, so every caller must pass objects in the order that branch
 * casts them. For an action row, it forwards the chosen operation to ChatFragment and closes the
 * sheet. For a feedback skip, it hides the keyboard, may delete the chat's Feedback-type messages,
 * and dismisses the dialog. In any other case, it turns slider positions into a message sent
 * through ChatMessageHandler.
 */
package chat.messageactions

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.H_2
import com.zoho.livechat.android.utils.LiveChatUtil
import conversation.ChatMessageHandler
import feedback.FeedbackDialog
import json.GsonHolder
import app.chat.messages.MessageUtils
import preferences.PreferenceKey
import util.JsonUtils
import app.chat.cards.InputCardViewHolder
import java.text.NumberFormat
import java.util.Locale

// Shared click listener; kind selects the handled view: 0 message operation item, 1 feedback skip, else slider submit.
internal class MessageOperationClickListener(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val any: Any? = this.third
        val any2: Any? = this.second
        val any3: Any? = this.first
        when (this.kind) {
            0 -> {
                // The argument order matches MessageOperationViewHolder's call: first is the
                // fragment, second the adapter, third the holder.
                val chatFragment = any3 as ChatFragment
                val adapter = any2 as MessageOperationAdapter
                val holder = any as MessageOperationViewHolder
                val onMessageOperationSelected = chatFragment.onMessageOperationSelected
                val position = holder.bindingAdapterPosition
                // bindingAdapterPosition is negative while the holder has no adapter position, for
                // example during removal. Reading items with it would throw, so the click is
                // ignored.
                if (position < 0) {
                    return
                }
                val operationData = adapter.items[position]
                // The shared templates may carry a different message or none, so the fragment's
                // current message is attached before the callback sees the item.
                onMessageOperationSelected.invoke(operationData.copy(message = chatFragment.message))
                // The isAdded guard means a click that arrives after the sheet is gone does not
                // try to dismiss it again.
                if (chatFragment.isAdded) {
                    chatFragment.dismissNow()
                }
            }

            1 -> {
                val feedbackDialog = any3 as FeedbackDialog
                // A null data value counts as false, the same as a missing key. When true, the
                // feedback messages are kept and the keyboard is hidden only if it is showing.
                // When false, the keyboard is always hidden and the chat's Feedback-type messages
                // are deleted.
                val showFeedbackAfterSkip =
                    true == H_2.a().getBoolean(PreferenceKey.ShowFeedbackAfterSkip, false).data
                val editText = feedbackDialog.feedbackEditText
                if (showFeedbackAfterSkip) {
                    if (feedbackDialog.isKeyboardVisible()) {
                        LiveChatUtil.hideKeyboard(editText)
                    }
                } else {
                    LiveChatUtil.hideKeyboard(editText)
                    val chid = (any2 as SalesIQChat).chid
                    MessageUtils.deleteMessages(chid, Message.MessageType.Feedback)
                }
                (any as Dialog).dismiss()
            }

            else -> {
                val viewHolder = any3 as InputCardViewHolder
                val values = InputCardViewHolder.getSliderValues(viewHolder.message)
                // A message with no slider values sends nothing, and the handler is then never
                // read.
                if (values.isNotEmpty()) {
                    val handler = any2 as ChatMessageHandler?
                    if (handler != null) {
                        var type = Message.MessageType.WidgetSlider
                        val displayText: String?
                        val metaText: String?
                        if ((any as Message.MessageType) == type) {
                            // The slider's float value is truncated to an index. A value of 2.0
                            // sends values[2] as both the text and the meta.
                            displayText = values[viewHolder.slider.value.toInt()]
                            metaText = displayText
                        } else {
                            val rangeSlider = viewHolder.rangeSlider
                            val indices = JsonUtils.mapList(rangeSlider.values) { it.toInt() }
                            if (indices.size > 1) {
                                val sliderValues = InputCardViewHolder.getSliderValues(viewHolder.message)
                                val numberFormat = NumberFormat.getInstance(Locale.getDefault())
                                // For example, values ["1000","5000","9000"] with range positions
                                // [0.0, 2.0] give indices [0, 2] and, in an English locale, the
                                // text "1,000 - 9,000". The meta JSON holds the indices "[0,2]",
                                // not the values.
                                displayText = numberFormat.format(Integer.parseInt(sliderValues[indices[0]]).toLong()) + " - " +
                                    numberFormat.format(Integer.parseInt(sliderValues[indices[1]]).toLong())
                                metaText = GsonHolder.gson.toJson(JsonUtils.mapList(rangeSlider.values) { it.toInt() })
                            } else {
                                // With fewer than two thumbs there is no text, so the check below
                                // sends nothing.
                                displayText = null
                                metaText = null
                            }
                            type = Message.MessageType.WidgetRangeSlider
                        }
                        if (displayText != null && !TextUtils.isEmpty(displayText)) {
                            handler.sendMessage(displayText, type, metaText, null)
                        }
                    }
                }
            }
        }
    }
}
