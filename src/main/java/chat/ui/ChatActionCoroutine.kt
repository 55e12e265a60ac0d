/*
 * Handles one intent for the chat screen by reading its "message" extra and sending it to a
 * matching handler that updates the fragment it wraps. run checks a first group of actions that
 * apply whatever the chat's status is, returns when the current chat has status 4, and only then
 * checks the open-chat actions. The handlers read intent extras, reload the chat through loader
 * blocks run with withContext on Dispatchers.IO, and write the result back into the fragment's
 * chat, currentChatId, timers, adapter and views. They also share global state: ManifestChecker's
 * pending screenshot, WaitingChatManager entries keyed by the fragment's ackKey, and
 * LiveChatUtil's current chat id.
 */
package chat.ui

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat.di.FetchPosition
import app.livechat.init.ConversationSyncer
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.local.WaitingChatDetails
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.m_2
import com.zoho.livechat.android.utils.r_2
import dialogs.DialogHelper
import globals.ChatGlobals
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import parsing.JsonParser
import screenshot.ManifestChecker
import toolbar.applySubtitleStyle
import waiting.WaitingChatManager

class ChatActionCoroutine(
    private val intent: Intent,
    private val fragment: ChatFragment,
) {

    /**
     * Each branch in the first group returns, so a matched action never reaches the status check
     * or the second group. An action matching nothing in either group does nothing.
     */
    suspend fun run() {
        val action = intent.getStringExtra("message")

        // ----- actions handled regardless of chat state -----
        when {
            action.equals("refreshchat", true) -> {
                handleRefreshChat()
                return
            }
            action.equals("refreshchatlist", true) -> {
                fragment.refreshChat()
                fragment.refreshChatList()
                return
            }
            action.equals("appstatus", true) -> {
                fragment.handleAppStatus()
                return
            }
            // This is the only action matched case-sensitively; every other comparison passes
            // ignoreCase true.
            action.equals("triggered_chat") -> {
                handleTriggeredChat()
                return
            }
            action.equals("validate_conversation_for_deletion", true) -> {
                fragment.lifecycleScope.launch(block = ChatLoadCoroutine3(fragment))
                return
            }
        }

        val chat = fragment.chat
        // A null chat yields false here, so the open-chat actions still run when no chat is
        // loaded.
        val isClosed = chat?.status == 4

        // ----- closed-chat actions -----
        if (isClosed) return

        // ----- open-chat actions -----
        when {
            action.equals("closeui", true) -> {
                try {
                    fragment.activity?.finish()
                } catch(e: Throwable) {
                    LiveChatUtil.log(e)
                }
            }
            action.equals("checkandshareScreenshot", true) -> {
                try {
                    // The pending flag is cleared before the copy and send, and the file reference
                    // is cleared after the send. Both happen only when a file is present.
                    if(ManifestChecker.shareScreenshotPending) {
                        var screenshotFile: File? = ManifestChecker.screenshotFile
                        if (screenshotFile != null) {
                            ManifestChecker.shareScreenshotPending = false
                            val imageName = screenshotFile.name
                            screenshotFile = r_2.putImageInSdcard(screenshotFile, imageName)
                            fragment.sendFileMessage(null, screenshotFile, "image/jpg", screenshotFile.length(), imageName)
                            ManifestChecker.screenshotFile = null
                        }
                    }
                } catch (e: Exception) {
                    LiveChatUtil.log(e)
                }

            }
            action.equals("setTitle", true) -> fragment.updateTitle()
            action.equals("chattimerstart", true) -> {
                // Both extras are parsed from strings by JsonParser and passed straight to
                // startEndChatTimer.
                val endchattimerstart = JsonParser.parseLong(intent.getStringExtra("endtimerstart"))
                val endchattimertime = JsonParser.parseInt(intent.getStringExtra("endtimertime"))
                val chatID = intent.getStringExtra("chid")
                fragment.startEndChatTimer(endchattimerstart, endchattimertime)
                // After the timer starts, a refreshchat message for the same chid is sent as a
                // local broadcast on "receivelivechat". It is sent only when the application
                // manager and its app are non-null.
                val updatechat = Intent("receivelivechat")
                updatechat.putExtra("message", "refreshchat")
                updatechat.putExtra("chid", chatID)
                ZohoLiveChat.getApplicationManager()?.app?.let {
                    LocalBroadcastManager.getInstance(it).sendBroadcast(updatechat)
                }
            }
            action.equals("endchattimer", true) -> handleEndChatTimer()

            action.equals("ontyping", true) -> handleTyping()

            action.equals("wmsconnect", true) -> handleWmsConnect()

            action.equals("networkstatus", true) -> handleNetworkStatus()
        }
    }

    // region handleRefreshChat
    private suspend fun handleRefreshChat() {
        val chatid    = intent.getStringExtra("chid")
        val convID    = intent.getStringExtra("conversation_id")
        val prevStatus = fragment.chat?.status

        // When the intent carries neither id there is nothing to match or load, so no view state
        // is touched.
        if (chatid == null && convID == null) return

        // For example, with currentChatId "a" and chid "b", or with currentChatId null, the chat
        // counts as new.
        val isNewChat = fragment.currentChatId == null || fragment.currentChatId != chatid

        // a different chat id is only loaded for a temporary or triggered chat outside a form context
        val canLoadByChid = !isNewChat || (fragment.currentChatId == null &&
                (fragment.chat?.chid?.equals("temp_chid", ignoreCase = true) == true ||
                        fragment.chat?.isTriggeredChat == true) &&
                !LiveChatUtil.isFormContextStarted())

        // A transcript-mail result skips loading by chid. The sentmail branch further down only
        // shows a toast and refreshes.
        if (canLoadByChid && !intent.hasExtra("sentmail")) {
            val newChat = withContext(
                Dispatchers.IO,
                ChatFromChidLoader(chatid)
            )
            newChat?.let { fragment.chat = it }
            // The global current chat id is set to the intent's chid even when the loader returns
            // null. currentChatId follows the fragment's chat instead.
            LiveChatUtil.setCurrentChatID(chatid)
            fragment.chat?.chid?.let { fragment.currentChatId = it }
        }

        // Loading by conversation id needs the id to equal either the fragment's ackKey or the
        // loaded chat's convID, ignoring case for the latter.
        if (!convID.isNullOrEmpty() &&
            (fragment.ackKey == convID || fragment.chat?.convID.equals(convID, ignoreCase = true))) {
            val newChat = withContext(
                Dispatchers.IO,
                ChatFromConvIdLoader(convID)
            )
            newChat?.let { fragment.chat = it }
            fragment.chat?.chid?.let { fragment.currentChatId = it }
        }

        // A third reload by chid runs when the chat now matches the intent, so the title reflects
        // the freshest copy.
        if (fragment.chat != null && chatid.equals(fragment.chat?.chid, ignoreCase = true)) {
            val newChat = withContext(
                Dispatchers.IO,
                ChatLoader(chatid)
            )
            newChat?.let { fragment.chat = it }
            fragment.updateTitle()
        }

        fragment.chat?.let {
            val chatId = it.chid
            val convId = it.convID

            // The view model gets the ids of whichever chat ended up loaded, even if it does not
            // match the intent's chid.
            fragment.chatViewModel().setAndRefreshCurrentConversationData(convId, chatId)

            fragment.adapter?.chat = fragment.chat
            val newStatus = fragment.chat?.status
            // The adapter is rebuilt only on a status change. For example, status 2 before and 4
            // after triggers a refresh, while 2 and 2 does not.
            if (prevStatus != newStatus) fragment.adapter?.refresh()
        }

        if (fragment.chat != null && chatid.equals(fragment.chat?.chid, ignoreCase = true)) {
            // Only the first extra present is handled, checked in this order: endchat, sentmail,
            // StartWaitingTimer, then EndWaitingTimer or show_connected_to_banner. An intent with
            // none of them just refreshes the view state.
            when {
                intent.hasExtra("endchat") -> {
                    // When the chat ends, all three timers are stopped and the keyboard is hidden
                    // before the view state and adapter are rebuilt and onChatEnded runs.
                    fragment.chatViewModel().resetMessageActionState()
                    fragment.chatViewHolder.endChatContainer.visibility = View.GONE
                    fragment.connectTimer?.cancel()
                    fragment.endChatTimer?.cancel()
                    fragment.waitingTimer?.cancel()
                    LiveChatUtil.hideKeyboard(fragment.chatViewHolder.inputView)
                    fragment.refreshChatViewState()
                    fragment.adapter?.refresh()
                    fragment.onChatEnded()
                }

                intent.hasExtra("sentmail") -> {
                    val mailStatus = if (intent.getBooleanExtra("sentmail", false))
                        R.string.zohochat_transcript_email_success
                    else
                        R.string.zohochat_transcript_email_failed
                    Toast.makeText(fragment.requireContext(), mailStatus, Toast.LENGTH_SHORT).show()
                    fragment.refreshChat()
                }

                intent.hasExtra("StartWaitingTimer") -> {
                    fragment.chat?.let { chat ->
                        val wt = LiveChatUtil.getChatWaitingTime()
                        // A missing start time or a non-positive waiting time means no countdown.
                        // The timer view is hidden only when the chat cannot show its queue;
                        // otherwise it is left as it is.
                        if (chat.waitingTimerStartTime <= 0 || wt <= 0) {
                            if (!chat.canShowQueue()) {
                                fragment.chatViewHolder.waitingTimerView.visibility = View.GONE
                                fragment.waitingTimer?.cancel()
                            }
                        } else {
                            fragment.startWaitingTimer(chat.waitingTimerStartTime, wt)
                        }
                    }
                    fragment.refreshChatViewState()
                }

                // Both extras may be present. The connect timer is cancelled only for
                // EndWaitingTimer, and the banner toggle is launched only when an attender_name is
                // supplied.
                intent.hasExtra("EndWaitingTimer") ||
                        intent.hasExtra("show_connected_to_banner") -> {
                    if (intent.hasExtra("EndWaitingTimer")) {
                        fragment.connectTimer?.cancel()
                    }
                    fragment.refreshChatViewState()
                    if (intent.hasExtra("show_connected_to_banner")) {
                        intent.getStringExtra("attender_name")?.let { name ->
                            fragment.lifecycleScope.launch(
                                block = ViewToggleCoroutine(fragment, true, name)
                            )
                        }
                    }
                }

                else -> fragment.refreshChatViewState()
            }

            // The consent dialog is shown after the state branch, so a translated flag can come
            // together with any of the extras above.
            if (intent.getBooleanExtra("istranslated", false)) {
                val language = intent.getStringExtra("lang")
                val messageText = SpannableString(fragment.getString(R.string.zohochat_translate_dialog_msg))
                val clickText = fragment.getString(R.string.zohochat_readmore)
                val clickLink = LiveChatUtil.getGoogleTranslateConsentPolicyUrl()
                // With an empty policy URL the plain message is shown, without a link or colour
                // span.
                val displayText: SpannableString =
                    if (!TextUtils.isEmpty(clickLink)) {
                        SpannableString("$messageText $clickText").apply {
                            // Both spans start after the joining space and run to the end,
                            // covering only the read-more text. For a 10-character message they
                            // cover index 11 to the end.
                            setSpan(LinkSpan(fragment, 0, clickLink), messageText.length + 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(ForegroundColorSpan(m_2.c(fragment.activity)), messageText.length + 1, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                    } else {
                        messageText
                    }

                val dialogTitle = fragment.getString(R.string.zohochat_translation_consent)
                val positiveBtn = fragment.getString(R.string.zohochat_accept)
                // Accept and reject share one click-action type and differ only by the code passed
                // with the language.
                val positiveAction = DialogClickAction(fragment, language, 8)
                val negativeBtn = fragment.getString(R.string.zohochat_reject)
                val negativeAction = DialogClickAction(fragment, language, 9)
                val bgColor = m_2.g(fragment.activity, R.attr.siq_color_primary)

                DialogHelper.showDialog(fragment.activity, dialogTitle, displayText, positiveBtn, positiveAction, null, negativeBtn, negativeAction, bgColor, null, null, false)
            }
        } else if (intent.hasExtra("offlinecase")) {
            fragment.chat = LiveChatUtil.getChat(chatid)
            fragment.refreshChatViewState()
        }
    }

    /**
     * A triggered bot chat is either parked until later or loaded by an acknowledgement key,
     * depending on the intent's flags.
     */
    private suspend fun handleTriggeredChat() {
        val botId = intent.getStringExtra("bot_id")
        val botName = intent.getStringExtra("bot_name")
        val isIntelligentTrigger = intent.getBooleanExtra("is_intelligent_trigger", false)

        LiveChatUtil.log("AnnonId 1 ChatFragment received $botId ${WaitingChatManager.get(fragment.ackKey)} ${intent.getBooleanExtra("has_to_wait", false)}")

        // When the chat has to wait, its bot details are stored under the fragment's ackKey and a
        // later triggered_chat intent finishes the load.
        if (intent.getBooleanExtra("has_to_wait", false)) {
            val details = WaitingChatDetails(
                botId,
                botName,
                isIntelligentTrigger,
            )
            WaitingChatManager.set(details, fragment.ackKey)
            fragment.prepareWaitingChat()
            return
        }

        val mustForceLoad = intent.getBooleanExtra("must_force_load_triggered_chat", false)
        val acknowledgementKey = intent.getStringExtra("acknowledgement_key")

        // Without forcing and without an acknowledgement key, the stored entry must have the same
        // botId, or the trigger must be intelligent. Otherwise the intent is ignored.
        if (!mustForceLoad && acknowledgementKey.isNullOrEmpty()) {
            val waitingDetails = WaitingChatManager.get(fragment.ackKey)
            if (waitingDetails?.botId == botId || isIntelligentTrigger) {
                WaitingChatManager.clear(fragment.ackKey)
                fragment.loadChatByAck(fragment.ackKey)
                resetLoadingState()
            } else {
                return
            }
        } else {
            // Forcing or an explicit key loads by the intent's key, which may be null when forcing
            // without one.
            fragment.loadChatByAck(acknowledgementKey)
        }
    }

    /**
     * Undoes the loading state by cancelling any fetch in progress, re-enabling input and
     * restoring full opacity of the chat container.
     */
    private fun resetLoadingState() {
        fragment.fetchJob?.cancel()
        fragment.chatViewHolder.run {
            inputView?.isEnabled = true
            chatContainer.alpha = 1f
        }
    }

    private suspend fun handleEndChatTimer() {
        val endchatChid = intent.getStringExtra("chat_id")
        val endchatAck = intent.getStringExtra("acknowledgement_key")

        // The timer applies to this screen if either the chat id or the acknowledgement key
        // matches; a null fragment id or key never matches.
        val matches = (fragment.currentChatId != null && fragment.currentChatId == endchatChid) ||
                (fragment.ackKey != null && fragment.ackKey == endchatAck)
        if (!matches) return

        fragment.chatViewHolder.endChatContainer.visibility = View.GONE
        fragment.endChatTimer?.cancel()

        val chatId = fragment.currentChatId
        // A chid match reloads through LoadWalletCoroutine. A match on the key alone looks the
        // chat up by passing the acknowledgement key as the conversation id.
        if (!chatId.isNullOrEmpty() && chatId == endchatChid) {
            val w = withContext(
                Dispatchers.IO,
                LoadWalletCoroutine(fragment)
            )
            fragment.chat = w
        } else {
            fragment.chat = LiveChatUtil.getChatFromConvID(endchatAck)
        }

        finishEndChat()
    }

    /**
     * The ended chat replaces the fragment's chat even when the loader returns null. The syncer is
     * called only for a non-null result.
     */
    private suspend fun finishEndChat() {
        val ended = withContext(
            Dispatchers.IO,
            EndChatLoader(fragment)
        )
        fragment.chat = ended

        ended?.let { ConversationSyncer.endChatTimerAsync(it.chid) }
        fragment.refreshChat()
    }

    /**
     * Sets the toolbar subtitle to the typing text or clears it, depending on the intent and the
     * current chat.
     */
    private fun handleTyping() {
        val chatid = intent.getStringExtra("chid")
        val isTyping = intent.getBooleanExtra("typing", false)

        // Sets the subtitle from a resource and styles it, or clears it on null.
        fun Toolbar.safeSetSubtitle(resId: Int?) {
            if (resId != null) {
                setSubtitle(resId)
                applySubtitleStyle()
            }
            else subtitle = null
        }

        // The intent's chid is compared with the chat's rchatid, not its chid. A typing state on a
        // chat with status 4 or 3 clears the subtitle, and so does a missing chat.
        val shouldShowTyping = fragment.chat?.let {
            chatid != null &&
                    it.rchatid.equals(chatid, ignoreCase = true) &&
                    isTyping &&
                    it.status != 4 &&
                    it.status != 3
        } ?: false

        fragment.toolbar?.safeSetSubtitle(
            if (shouldShowTyping) R.string.livechat_typing else null
        )
    }

    /**
     * Resets the loading view, the display and chatGlobals before refreshing, so the connection
     * check below sees a fresh screen.
     */
    private suspend fun handleWmsConnect() {
        fragment.setViewLoading(false)
        fragment.resetChatDisplay()
        fragment.chatGlobals?.reset(null)
        fragment.refreshChat()

        if (ChatGlobals.isConnected()) {
            fragment.chatViewHolder.connectedBanner.visibility = View.GONE
            // A non-null visitorid or status 7 both imply a loaded chat, which makes the non-null
            // assertion hold.
            if ((fragment.chat?.visitorid != null) || fragment.chat?.status == 7) {
                syncTranscript(fragment.chat!!)
            }
            // The latest messages in the view model are pushed to the screen again after a
            // possible sync.
            val messages = fragment.chatViewModel().getMessagesStateFlow().value
            if (messages != null) fragment.updateMessages(messages)
        } else {
           fragment.chatViewHolder.connectedBanner.visibility = View.VISIBLE
        }
    }

    /**
     * Works like handleWmsConnect without the reset, but marks the sync as the first one while the
     * view model has not finished its initial transcript call.
     */
    private suspend fun handleNetworkStatus() {
        fragment.refreshChatList()

        if (ChatGlobals.isConnected()) {
            fragment.chatViewHolder.connectedBanner.visibility = View.GONE

            if ((fragment.chat?.visitorid != null) || fragment.chat?.status == 7) {
                fragment.chatViewModel().syncMessagesTranscript(
                    convid = fragment.chat?.convID,
                    visitorId = fragment.chat?.visitorid,
                    chid = fragment.chat!!.chid!!,
                    rchatID = fragment.chat?.rchatid,
                    shouldForceSync = fragment.chat?.status == 7,
                    isFirstSyncCall = !fragment.chatViewModel().isInitialTranscriptCallCompleted(),
                    isReconnect = FetchPosition.Reconnection
                )
            }
            val messages = fragment.chatViewModel().getMessagesStateFlow().value
            if (messages != null) fragment.updateMessages(messages)
        } else {
            fragment.chatViewHolder.connectedBanner.visibility = View.VISIBLE
        }
    }

    /**
     * Runs a reconnection sync that is never marked as the first call and is forced only for
     * status 7. It needs a non-null chid.
     */
    private suspend fun syncTranscript(chat: SalesIQChat) {
        fragment.chatViewModel().apply {
            syncMessagesTranscript(
                convid = chat.convID,
                visitorId = chat.visitorid,
                chid = chat.chid!!,
                rchatID = chat.rchatid,
                shouldForceSync = chat.status == 7,
                isFirstSyncCall = false,
                isReconnect = FetchPosition.Reconnection
            )
        }
    }
}
