/*
 * Turns the result of an open-chat attempt into the next step. The constructor used fixes kind.
 * Kind 0 launches ChatActivity through startChatActivity, with artifact as the department name.
 * Kind 1 calls startChat, with artifact as a CoroutineScope. PROCEED errors continue as if the
 * attempt worked, and other errors go to the outer callback.
 */
package app.chat.tasks

import android.app.Activity
import com.zoho.livechat.android.R
import com.zoho.livechat.android.utils.ErrorResult
import com.zoho.livechat.android.utils.LiveChatUtil
import globals.ChatGlobals
import kotlinx.coroutines.CoroutineScope
import listeners.StartChatListener
import results.StartChatError
import results.StartChatResult

class ChatStartCallback : StartChatListener {
    /**
     * Set to 0 or 1 by the constructor and never changed. It selects the branch in onResult.
     */
    val kind: Int
    /**
     * This is the outer listener. It receives errors here, and startChatActivity registers it
     * under the chat key.
     */
    val callback: StartChatListener?
    val chid: String?
    val message: String?
    val activity: Activity?
    val artifact: Any?

    constructor(
        chid: String?,
        callback: StartChatListener?,
        activity: Activity?,
        message: String?,
        artifact: String?
    ) {
        // The department string is stored in artifact and is cast back with `as String?` in every
        // kind-0 launch.
        this.kind = 0
        this.chid = chid
        this.callback = callback
        this.activity = activity
        this.message = message
        this.artifact = artifact
    }

    constructor(
        callback: StartChatListener?,
        chid: String?,
        message: String?,
        anchor: CoroutineScope,
        activity: Activity?
    ) {
        // Only this constructor stores a CoroutineScope in artifact, so the cast in the kind-1
        // branch depends on it.
        this.kind = 1
        this.callback = callback
        this.chid = chid
        this.message = message
        this.artifact = anchor
        this.activity = activity
    }

    override fun onResult(result: StartChatResult) {
        when (kind) {
            0 -> {
                if (result.isSuccess()) {
                    // A successful result still does not launch anything until ChatGlobals is
                    // initialized. Otherwise the callback gets NOT_INITIALIZED and an error
                    // message is shown.
                    if (!ChatGlobals.isInitialized()) {
                        notifyCallback(callback, StartChatError.NOT_INITIALIZED)
                        ErrorResult.showError(R.string.livechat_error_initilise_sdk)
                    } else {
                        startChatActivity(chid, callback, activity, message, artifact as String?, false)
                    }
                } else {
                    // A closed chat may be reopened. This depends on its stored status and on the
                    // multiple-chat and reopen settings.
                    if (result.getError() == StartChatError.CHAT_CLOSED) {
                        val existing = LiveChatUtil.getChatFromConvID(chid)
                        // If there is no stored chat, or its status is neither 4 nor 3, the error
                        // is passed to the callback and handling stops.
                        if (existing == null || (existing.status != 4 && existing.status != 3)) {
                            val fallback = result.getError()
                            if (fallback == StartChatError.PROCEED) {
                                notifyCallback(callback, StartChatError.PROCEED)
                                startChatActivity(chid, callback, activity, message, artifact as String?, false)
                            } else if (callback != null) {
                                callback.onResult(StartChatResult.fromError(result.getError()!!))
                            }
                            return
                        }
                        // When multiple chats are disabled, any open chat id blocks the reopen and
                        // is reported as MULTIPLE_CHATS_DISABLED.
                        if (LiveChatUtil.isMultipleChatsDisabled()) {
                            val open = LiveChatUtil.getAllOpenChatIds()
                            if (!open.isEmpty()) {
                                notifyCallback(callback, StartChatError.MULTIPLE_CHATS_DISABLED)
                                return
                            }
                        }
                        // With reopen enabled, the launch passes reopen=true, so the intent
                        // carries should_reopen_chat.
                        if (!LiveChatUtil.isReopenEnabled()) {
                            notifyCallback(callback, StartChatError.REOPEN_DISABLED)
                        } else {
                            startChatActivity(chid, callback, activity, message, artifact as String?, true)
                        }
                        return
                    }

                    val finalResult = result.getError()
                    // PROCEED is first reported to the callback, and the activity is then still
                    // launched. Any other error is only forwarded, and only when a callback
                    // exists.
                    if (finalResult == StartChatError.PROCEED) {
                        notifyCallback(callback, StartChatError.PROCEED)
                        startChatActivity(chid, callback, activity, message, artifact as String?, false)
                    } else if (callback != null) {
                        callback.onResult(StartChatResult.fromError(result.getError()!!))
                    }
                }
            }
            else -> {
                // In this branch kind is 1, so artifact holds the scope passed to the second
                // constructor.
                val anchor = artifact as CoroutineScope
                if (result.isSuccess()) {
                    startChat(chid, callback, message, anchor, activity, null)
                } else {
                    val error = result.getError()
                    if (error == StartChatError.PROCEED) {
                        val marker = if (result.getError() == StartChatError.PROCEED) {
                            StartChatError.PROCEED
                        } else {
                            null
                        }
                        // startChat gets PROCEED here but null on success, so it can tell the two
                        // ways in apart.
                        startChat(chid, callback, message, anchor, activity, marker)
                    } else if (callback != null) {
                        callback.onResult(StartChatResult.fromError(result.getError()!!))
                    }
                }
            }
        }
    }
}
