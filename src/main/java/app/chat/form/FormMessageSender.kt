/*
 * Sends a visitor's form message to the server on a background thread and applies the reply to the
 * chat. run builds a GET URL from the base endpoint, screen name, visitor id, the URL-encoded
 * message and, if set, the JSON-encoded metaParams. It marks the message Failure on a non-200 code
 * and Sent otherwise. It then reads objString from the first element of the JSON array reply: a
 * string may signal form context completion, and a table may yield a bot message or department
 * handling. The chat object is changed in place and synced through ConversationSyncer, and
 * metaParams is read once while the URL is built, so it must be set before the thread starts.
 */
package app.chat.form

import app.chat.callback.ChatCallback
import app.chat.messages.MessageUtils
import app.chat.tasks.ChatRefresher
import app.compat.ActionRunnable
import app.io.JsonParser
import app.json.JsonUtils
import app.lazy.FormResponse
import app.livechat.init.ConversationSyncer
import app.livechat.init.InitHelper
import app.network.ChatEndpoints
import app.util.TimeUtil
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.N_2
import com.zoho.livechat.android.utils.n_2
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Hashtable

/**
 * All constructor values are nullable, and run only needs visitorUid and message; chat and
 * messageId may be null, in which case the chat and status updates are skipped.
 */
class FormMessageSender(
    @JvmField val chat: SalesIQChat?,
    @JvmField val visitorUid: String?,
    @JvmField val message: String?,
    @JvmField val messageId: String?
) : Thread() {

    @JvmField
    var callback: ChatCallback? = null

    /**
     * When non-null, these pairs are serialized to JSON and sent URL-encoded as the meta query
     * parameter.
     */
    @JvmField
    var metaParams: Hashtable<String, String>? = null

    override fun run() {
        // Without a visitor id or message, no request is made and no status is updated.
        val visitorUid = this.visitorUid ?: return
        val message = this.message ?: return

        val messageId = this.messageId
        val chat = this.chat

        try {
            val requestUrl = StringBuilder(512).apply {
                append(ChatEndpoints.getBaseUrl())
                append("/")
                append(LiveChatUtil.getScreenName())
                append("/sendmessage.ls?avuid=")
                append(visitorUid)
                append("&msg=")
                // URLEncoder uses form encoding, so for example the message "a b&c" is sent as
                // "a+b%26c" and cannot break the query string.
                append(URLEncoder.encode(message, "UTF-8"))

                metaParams?.let {
                    append("&meta=")
                    append(URLEncoder.encode(JsonUtils.toJson(it), "UTF-8"))
                }
            }

            val urlString = requestUrl.toString()
            LiveChatUtil.log("Form: SendMessage.ls url: $urlString")

            // 1. NETWORK SETUP
            val url = URL(urlString)
            val connection = LiveChatUtil.getCommonHeaders(url.openConnection() as HttpURLConnection)
            // Both timeouts are 30000 ms, which is 30 seconds each for connecting and for reading.
            connection.connectTimeout = 30000
            connection.readTimeout = 30000
            connection.instanceFollowRedirects = true

            // Reading responseCode performs the request; a timeout or IOException here goes to the
            // catch block, which only logs it, so the message status is left unchanged.
            val responseCode = connection.responseCode
            LiveChatUtil.log("Form: SendMessage.ls | code : $responseCode")

            // 2. HANDLE FAILURE
            if (responseCode != HttpURLConnection.HTTP_OK) {
                if (chat != null) {
                    MessageUtils.updateMessageStatus(chat.chid, messageId, Message.MessageStatus.Failure)
                }
                return
            }

            // 3. HANDLE SUCCESS
            if (chat != null && chat.chid != null) {
                MessageUtils.updateMessageStatus(chat.chid, messageId, Message.MessageStatus.Sent)
            }

            // --- RESPONSE PARSING ---
            val responseBody = JsonParser.readStream(connection.inputStream)
            // The reply must be a JSON array whose first element is an object; an empty array or
            // another shape throws, and the catch only logs it.
            val responseList = JsonUtils.parse(responseBody) as ArrayList<*>

            val messageObj = responseList[0] as Hashtable<String, Any>
            val objString = messageObj["objString"]

            // Update Time & Unread Count
            if (objString !is String) {
                val objHashtable = objString as Hashtable<String, Any>
                if (objHashtable.containsKey("mtime") && chat != null) {
                    chat.setLastmsgtime(LiveChatUtil.getLong(objHashtable["mtime"]))
                }
                if (chat != null) {
                    chat.unreadCount = chat.unreadCount + 1
                }
            }

            // Update Last Message
            if (chat != null) {
                chat.lastMessage = MessageUtils.getLastMessage(chat.convID, chat.chid)
            }

            // This sync runs for both string and table replies, after the time, unread count and
            // last message have been updated.
            ConversationSyncer.syncConversation(chat)

            // --- HANDLE COMPLETION ---
            if (objString is String) {
                // The comparison ignores case, so "CONTEXT_COMPLETED" also matches; any other
                // string ends the run with nothing more done.
                if ("context_completed".equals("$objString", ignoreCase = true)) {
                    // When the chat has no department yet, the first entry returned by n_2.e
                    // becomes its department and the chat is synced again; when the chat is null
                    // or already has a department, N_2.q is cleared instead.
                    if (chat != null && chat.deptid == null) {
                        val deptList = n_2.e(null, chat.convID, false)
                        if (deptList.isNotEmpty()) {
                            val department = deptList[0]
                            chat.deptid = department.id
                            chat.departmentName = department.name
                            ConversationSyncer.syncConversation(chat)
                        }
                    } else {
                        N_2.q = null
                    }
                    LiveChatUtil.setFormContextCompleted()

                    ZohoLiveChat.getApplicationManager().runOnUIThread(ActionRunnable(this, 12))
                }
                return
            }

            // --- HANDLE ERROR ---
            if ((objString as Hashtable<String, Any>).containsKey("errorMessage")) {
                return
            }

            // --- HANDLE BOT RESPONSE ---
            val formResponse = FormResponse(objString as Hashtable<String, Any>)
            val rawData = formResponse.form

            // When a form is present but its text is blank, the text is replaced by the textResId
            // string resource, or by an empty string when there is none.
            if (rawData != null && formResponse.text.trim { it <= ' ' }.isEmpty()) {
                // Safely extract string resource ID
                val stringId = formResponse.textResId
                formResponse.text = if (stringId != null) {
                    InitHelper.getContext().getString(stringId)
                } else {
                    ""
                }
            }

            N_2.q = formResponse
            LiveChatUtil.log("Form: SendMessage.ls resp: " + formResponse.toString())

            var name: String? = null
            var attenderId: String? = null
            var isBot = false

            // Attender details are taken from the chat only when its status is 5; in every other
            // case the fallbacks below apply.
            if (chat != null && chat.status == 5) {
                name = chat.attenderName
                isBot = chat.isBotAttender
                attenderId = chat.attenderid
            }

            // For example, an attender id of "  " or null becomes "form_sender"; the name falls
            // back first to the response's senderName, then to a string resource.
            attenderId = if (attenderId == null || attenderId.trim { it <= ' ' }.isEmpty()) {
                "form_sender"
            } else {
                attenderId
            }

            val defaultName = formResponse.senderName
            name = if (name == null || name.trim { it <= ' ' }.isEmpty()) defaultName else name

            if (name == null || name.trim { it <= ' ' }.isEmpty()) {
                name = InitHelper.getContext().getString(2131951983)
            }

            val t = TimeUtil.getCurrentTime() + 1L

            if (rawData != null) {
                var chatMessage: Message? = null
                var meta: Message.Meta? = null

                // With options present, the list from n_2.e picks the path, and an empty list
                // sends nothing.
                if (rawData.options != null) {
                    // RAW DATA CONTAINS FORM LOGIC
                    val deptList = n_2.e(
                        null,
                        chat?.convID,
                        chat != null && chat.isTriggeredChat
                    )
                    val size = deptList.size

                    // If the chat already names a department, the first list item whose name
                    // matches it, ignoring case, is posted to the UI thread and the loop stops; no
                    // bot message is built on this path.
                    if (chat != null && chat.departmentName != null) {
                        for (i in 0 until size) {
                            val item = deptList[i]
                            if (item.name.equals(chat.departmentName, ignoreCase = true)) {
                                ZohoLiveChat.getApplicationManager().runOnUIThread(
                                    IndexedCallback(this, item, 0)
                                )
                                break
                            }
                        }
                    } else if (size > 1) {
                        // With more than one candidate and no chosen department, a bot text
                        // message carrying the form meta is built so the visitor can choose.
                        chatMessage = Message.setBotAttender(
                            MessageUtils.createMessage(
                                this.chat, formResponse.text, t,
                                attenderId, name, null,
                                Message.MessageType.Text, Message.MessageStatus.Sent, formResponse.textResId
                            ), isBot
                        )

                        val formMeta = MessageUtils.createFormMeta(chat?.convID, rawData)
                        meta = Message.Meta.setAsForm(formMeta, true)
                    } else {
                        // A single candidate is assigned to the chat directly, synced and posted
                        // to the UI thread without showing any choice.
                        if (size == 1) {
                            val item = deptList.get(0)
                            if (chat != null) {
                                chat.deptid = item.id
                                chat.departmentName = item.name
                                ConversationSyncer.syncConversation(chat)
                            }
                            ZohoLiveChat.getApplicationManager().runOnUIThread(
                                IndexedCallback(this, item, 1)
                            )
                        }
                    }
                } else {
                    // NORMAL BOT MESSAGE
                    chatMessage = Message.setBotAttender(
                        MessageUtils.createMessage(
                            chat, formResponse.text, t, attenderId,
                            name, "", Message.MessageType.Text,
                            Message.MessageStatus.Sent, formResponse.textResId
                        ), isBot
                    )

                    // createFormMeta may return null here; meta then stays null and the message is
                    // sent without form meta.
                    var qData = MessageUtils.createFormMeta(chat?.convID, rawData)
                    qData?.let { meta = Message.Meta.setAsForm(it, true) }
                }

                // DISPATCH MESSAGE
                if (chatMessage != null) {
                    if (meta != null) {
                        chatMessage = Message.addMeta(chatMessage, meta)
                    }
                    MessageUtils.dispatchMessage(chatMessage, true)
                    chat?.let {
                        ChatRefresher.refreshMessages(it.chid)
                    }
                }
            }

        } catch (e: Exception) {
            // Any exception, including parse and cast failures, is only logged, and statuses
            // already set stay as they are.
            LiveChatUtil.log(e)
        }
    }
}
