/*
 * Turns an info message into styled text: the mode, stripped of underscores, picks an a_2 entry,
 * each entry picks a string resource filled with the operator or user name, and
 * MessageTextFormatter converts the result to a Spannable. Invite builds its own Spannable, adding
 * operation text and, when allowed, a clickable link from the message's start or join URL. A
 * missing mode, an unmatched entry, null text or a null formatter result each end in null.
 */
package app.chat.messages

import android.content.Context
import android.text.Spannable
import androidx.core.text.toSpannable
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import formatting.MessageTextFormatter
import kotlin.jvm.internal.Ref
import markup.FormattedText
import utils.StringUtils

/**
 * Formats info messages into styled text.
 */
object InfoMessageFormatter {
    /**
     * Formats an info message based on its operation and module.
     */
    @JvmStatic
    fun formatInfoMessage(
        context: Context, 
        code: Int?, 
        infoMessage: Message.InfoMessage, 
        makeErrorLinkClickable: Boolean
    ): Spannable? {
        // Names are trimmed once here; userName is read only by AddSupportRepresentative, while
        // operatorName fills most other templates.
        val userName = infoMessage.userList?.name?.trim()
        val operatorName = infoMessage.operationUser?.name?.trim()
        val mode = infoMessage.mode
        // sb holds only Invite's operation text, so its length also sets where the link span
        // starts.
        val sb = StringBuilder()

        if (mode != null) {
            // Both sides drop underscores and compare ignoring case, so mode "JOIN_SUPPORT" would
            // match an entry whose value is "join_support"; find keeps the first match in entry
            // order.
            val module = mode.replace("_", "").let { modeWithoutUnderscores ->
                Message.InfoMessage.a_2.entries.find {
                    it.value.equals(modeWithoutUnderscores, ignoreCase = true) || 
                    it.value.replace("_", "").equals(modeWithoutUnderscores, ignoreCase = true)
                }
            }
            
            // An unmatched mode leaves module null and falls through to the final null.
            module?.let {
                val text = when (it) {
                    Message.InfoMessage.a_2.Invite -> {
                        val httpLink = Ref.ObjectRef<String?>()
                        if (infoMessage.operation != null) {
                            // Operation text and a link are added only when code is 2; otherwise
                            // sb stays empty and the template receives an empty string.
                            if (code == 2) {
                                sb.append(
                                    when (infoMessage.operation!!) {
                                        Message.InfoMessage.b_2.ScreenShareRequest -> {
                                            httpLink.element = infoMessage.startUrl
                                            context.getString(2131952056)
                                        }
                                        Message.InfoMessage.b_2.ScreenShareJoinRequest -> {
                                            httpLink.element = infoMessage.joinUrl
                                            context.getString(2131952055)
                                        }
                                    }
                                )
                            }
                        }
                        // Unlike the other branches, this one formats and returns directly, so a
                        // null formatter result returns null from the whole method.
                        val message = context.getString(2131952054, operatorName, sb.toString())
                        val spannable = MessageTextFormatter.getInstance()
                            .toSpannableBuilder(FormattedText.from(message))
                            ?.toSpannable()
                            ?: return null
                        // No span is set when links are not wanted or the chosen URL was null,
                        // such as a missing startUrl.
                        if (makeErrorLinkClickable && httpLink.element != null) {
                            // The link covers the operation text appended at the end
                            spannable.setSpan(
                                SpanLinks(httpLink, context),
                                spannable.length - sb.length + 2,
                                spannable.length,
                                33
                            )
                        }
                        return spannable
                    }
                    Message.InfoMessage.a_2.ChatMissed, Message.InfoMessage.a_2.MissedChat, Message.InfoMessage.a_2.BotTransferMissed -> {
                        context.getString(2131951963)
                    }
                    Message.InfoMessage.a_2.Transfer -> {
                        val transferTo = infoMessage.transferTo
                        val transferToName = transferTo?.name
                        // Both the target and its name must exist; otherwise text is null and the
                        // method returns null.
                        if (transferTo != null && transferToName != null) {
                            // Names are escaped before formatText; a null operatorName skips
                            // escaping and passes null on.
                            context.getString(
                                2131951960,
                                operatorName?.let { name -> StringUtils.escapeText(name) }
                                    .let { escaped -> MessageTextFormatter.getInstance().formatText(escaped, null, true) },
                                StringUtils.escapeText(transferToName)
                                    .let { escaped -> MessageTextFormatter.getInstance().formatText(escaped, null, true) }
                            )
                        } else {
                            null
                        }
                    }
                    Message.InfoMessage.a_2.JoinSupport -> {
                        context.getString(2131951964, operatorName)
                    }
                    Message.InfoMessage.a_2.AcceptForward -> {
                        context.getString(2131951959, operatorName)
                    }
                    Message.InfoMessage.a_2.ForwardSupport -> {
                        context.getString(2131951962, operatorName)
                    }
                    Message.InfoMessage.a_2.ReOpen -> {
                        context.getString(2131951965)
                    }
                    Message.InfoMessage.a_2.EndChat -> {
                        context.getString(2131951961)
                    }
                    // Same template id as JoinSupport and ChatMonitorJoin, but filled with
                    // userName instead of operatorName.
                    Message.InfoMessage.a_2.AddSupportRepresentative -> {
                        context.getString(2131951964, userName)
                    }
                    Message.InfoMessage.a_2.AcceptTransfer -> {
                        context.getString(2131951966, operatorName)
                    }
                    Message.InfoMessage.a_2.ChatMonitorJoin -> {
                        context.getString(2131951964, operatorName)
                    }
                }
                // Non-Invite text goes through the formatter, and its builder is returned as the
                // Spannable.
                if (text != null) {
                    return MessageTextFormatter.getInstance().toSpannableBuilder(FormattedText.from(text))
                }
            }
        }
        // Reached when mode is null, no entry matches, or the chosen branch produced null text.
        return null
    }
}
