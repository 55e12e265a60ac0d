/*
 * Handles the live-chat push connection and also hosts several unrelated encoders and adapters,
 * all on one lazily created singleton. Connection callbacks read and write FormManager's shared
 * static state (connectionState, isReconnect, isForceDisconnect, reconnectTimer, retryIndex).
 * onConnect and message types -3 and -4 reset that state. onDisconnect may call scheduleReconnect,
 * which arms a Timer whose task is handed this object, while message type -5 sets
 * isForceDisconnect so that disconnect does not re-arm it. onMessage routes each incoming
 * Hashtable by its mtype and module into preferences, the chat content provider, "receivelivechat"
 * local broadcasts or PexMessageHandler. The rest holds a Data Matrix ASCII encodation step, a
 * full Aztec symbol encoder, profile-installer logging, pooled-buffer sizing and media data-source
 * binding.
 */
package app.livechat.handler

import android.content.ContentValues
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.aztec.AztecEncoder
import app.aztec.AztecHighLevelEncoder
import app.aztec.AztecState
import app.aztec.AztecToken
import app.barcode.BarcodeWriter
import app.barcode.EncodeHintType
import app.bits.BitArray
import app.bits.BitMatrix
import app.cache.ChatCache
import app.callbacks.IndexedCallback
import app.chat.events.ChatEventNotifier
import app.chat.form.ConnectionStatus
import app.chat.form.FormManager
import app.chat.form.PexMessageHandler
import app.chat.handler.ChatManager
import app.chat.messages.MessageUtils
import app.chat.queue.ChatQueueHelper
import app.chat.visitors.ChatQueueHolder
import app.codewords.DataMatrixHighLevelEncoder
import app.datamatrix.DataMatrixEncoder
import app.datamatrix.EncoderContext
import app.formats.BarcodeFormats
import app.json.JsonUtils
import app.livechat.init.ConversationSyncer
import app.livechat.init.InitHelper
import app.livechat.init.MessagesUri
import app.livechat.init.SyncUris
import app.livechat.prefs.ChatGlobals
import app.manager.ApplicationManager
import app.media.MediaSourceBinder
import app.navigation.BackClickAction
import app.notifications.NotificationHelper
import app.paging.DepositResult
import app.paging.ViewportHint
import app.pool.PooledBuffer
import app.profiling.ProfileDiagnosticsCallback
import app.repository.RepositoryProvider
import app.result.PreferenceKey
import app.sizing.SizeCalculator
import app.sort.ItemComparator
import app.strings.TextUtil
import app.tasks.CallbackTimerTask
import app.timing.TimeConverter
import app.transport.PexListener
import app.ui.UiRunnable
import app.util.TimeUtil
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.utils.H_2
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.N_2
import com.zoho.livechat.android.utils.h_2
import com.zoho.salesiqembed.android.tracking.UTSUtil
import com.zoho.salesiqembed.android.tracking.e_2
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.EnumMap
import java.util.Hashtable
import java.util.LinkedList
import java.util.Timer

/**
 * Declares no instance properties, so every callback here works on static holders such as
 * FormManager, ChatGlobals and N_2, or on its arguments. One object can therefore serve every
 * interface it implements, and getInstance hands out that shared object.
 */
class LiveChatHandler : HandlerContract, SizeCalculator, BackClickAction, DepositResult, MediaSourceBinder,
    BarcodeWriter, DataMatrixEncoder, IndexedCallback, ChatManager, ProfileDiagnosticsCallback,
    com.facebook.imagepipeline.producers.D_2, TimeConverter, PexListener {

    /**
     * Deliberately empty: any value passed in is discarded.
     */
    override fun accept(value: Any?) {
    }

    /**
     * Runs the same reset as message types -3 and -4 in onMessage, but it notifies no listener.
     * Clearing isReconnect lets the next onDisconnect schedule a reconnect again. Zeroing
     * retryIndex makes that reconnect use the first entry of reconnectDelays.
     */
    override fun onConnect() {
        FormManager.connectionState = ConnectionStatus.CONNECTED
        FormManager.isReconnect = false
        // Cancelling the pending timer stops a reconnect attempt that was queued before this
        // connect from firing afterwards; purge drops the cancelled task from the timer's queue.
        if (FormManager.reconnectTimer != null) {
            FormManager.reconnectTimer.cancel()
            FormManager.reconnectTimer.purge()
        }
        FormManager.retryIndex = 0
        LiveChatUtil.log("PEX | CONNECT")
    }

    // ASCII encodation: digit pairs are packed into one codeword, other characters are written one by one.
    override fun encode(context: EncoderContext) {
        // Works on a local copy of the position so that counting digits does not move context.pos;
        // only the branches below advance it.
        var pos = context.pos
        val msg = context.message
        val length = msg.length
        // n counts how many consecutive digits start at context.pos. Only whether it reaches 2
        // matters below.
        var n = 0
        if (pos < length) {
            var ch = msg[pos]
            // If the message ends inside a run of digits, ch keeps its last value, and the pos <
            // length check is what stops the loop.
            while (DataMatrixHighLevelEncoder.isDigit(ch) && pos < length) {
                n++
                pos++
                if (pos < length) {
                    ch = msg[pos]
                }
            }
        }

        // For two leading digits the pair is packed into one codeword: "47" gives 7 + 4 * 10 + 130
        // = 177, and pos advances by 2.
        if (n >= 2) {
            var c1 = msg[context.pos].code
            var c2 = msg[context.pos + 1].code
            if (!DataMatrixHighLevelEncoder.isDigit(c1.toChar()) || !DataMatrixHighLevelEncoder.isDigit(c2.toChar())) {
                throw IllegalArgumentException("not digits: " + c1.toChar() + c2.toChar())
            }
            // Subtracting 48, the code of '0', turns each character code into its digit value.
            c1 -= 48
            c2 -= 48
            context.writeCodeword((c2 + c1 * 10 + 130).toChar())
            context.pos += 2
        } else {
            val c = context.currentChar()
            // Asks for the best encodation for the rest of the message, starting from mode 0. Any
            // non-zero result writes that mode's latch codeword and sets newEncoding. pos is not
            // advanced, so the encoder for the new mode consumes the current character.
            val mode = DataMatrixHighLevelEncoder.lookAheadTest(msg, context.pos, 0)
            if (mode != 0) {
                when (mode) {
                    1 -> {
                        context.writeCodeword(230.toChar())
                        context.newEncoding = 1
                    }

                    2 -> {
                        context.writeCodeword(239.toChar())
                        context.newEncoding = 2
                    }

                    3 -> {
                        context.writeCodeword(238.toChar())
                        context.newEncoding = 3
                    }

                    4 -> {
                        context.writeCodeword(240.toChar())
                        context.newEncoding = 4
                    }

                    5 -> {
                        context.writeCodeword(231.toChar())
                        context.newEncoding = 5
                    }

                    else -> throw IllegalStateException("Illegal mode: " + mode)
                }
            } else if (DataMatrixHighLevelEncoder.isExtendedAscii(c)) {
                // An extended character takes two codewords: the prefix 235, then its code minus
                // 127. A character with code 200 becomes 235 followed by 73.
                context.writeCodeword(235.toChar())
                context.writeCodeword((c.code - 127).toChar())
                context.pos++
            } else {
                // Plain ASCII characters are written as their code plus one, so 'A' (65) becomes
                // 66.
                context.writeCodeword((c.code + 1).toChar())
                context.pos++
            }
        }

    }

    /**
     * Maps the installer result code to a log message. Codes 6, 7 and 8 are logged as errors with
     * the payload as the attached throwable. Every other code, including 9 and unknown codes whose
     * name is empty, is logged at debug level.
     */
    override fun onResultReceived(code: Int, payload: Serializable?) {
        val resultName = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // The cast expects the payload to be a Throwable or null for these three codes; a payload
        // of any other type raises ClassCastException.
        if (code == 6 || code == 7 || code == 8)
            Log.e("ProfileInstaller", resultName, payload as Throwable?)
        else
            Log.d("ProfileInstaller", resultName)
    }

    /**
     * The size is taken from the buffer itself. Values that are not a PooledBuffer fail with
     * ClassCastException.
     */
    override fun sizeOf(value: Any?): Int {
        return (value as PooledBuffer).getSize()
    }

    /**
     * Identity conversion: the input is returned unchanged.
     */
    override fun convert(value: Long): Long {
        return value
    }

    // Viewport hints are ignored.
    override fun accessHint(viewportHint: ViewportHint) {
    }

    /**
     * Always supplies Boolean true, boxed as Any.
     */
    override fun get(): Any {
        return true
    }

    /**
     * Dispatches one push event by its integer mtype. Types 0, -3, -4 and -5 change connection
     * state. Type 2 and the types in the Hashtable branch also look at the "module" key of the
     * nested "msg" table. Most branches end by broadcasting a "receivelivechat" intent or by
     * delegating to PexMessageHandler.messageHandler. Types not listed are ignored.
     */
    override fun onMessage(event: Hashtable<*, *>) {

        LiveChatUtil.log("PEX | Data: " + JsonUtils.serialize(event))
        // A missing mtype becomes the string "null" through Kotlin's nullable toString, and
        // parseInt then throws NumberFormatException, so the whole event is dropped with an
        // exception.
        val m_type = Integer.parseInt(event.get("mtype").toString())
        if (m_type == 0) {
            // Type 0 carries the session handshake: session ids are kept in FormManager and
            // persisted to preferences before the queued triggers are replayed.
            val dataTable = event.get("msg") as Hashtable<String, Any?>
            FormManager.xa = dataTable.get("xa") as String?
            FormManager.sid = dataTable.get("sid") as String?
            val preference = ChatGlobals.getPreferences()
            var editor = preference.edit()
            // The old sid is removed on the same editor that writes the new one further down, so a
            // single commit replaces it.
            if (preference.contains("sid")) {
                editor.remove("sid")
            }
            var t: String? = null
            if (dataTable.containsKey("t")) {
                t = dataTable.get("t") as String?
            }
            // "stime" stores the local clock minus the server time t. With a local time of 1000500
            // and t "1000000" it becomes "500". A blank or missing t leaves the stored value
            // untouched, and a non-numeric t throws NumberFormatException from toLong.
            if (t != null && t.trim().length > 0) {
                editor.putString("stime", "" + (System.currentTimeMillis() - (t.toLong())))
            }
            editor.putString("sid", FormManager.sid)
            editor.putString("wmsid", dataTable.get("zuid").toString())
            // commit writes synchronously, so sid, wmsid and stime are on disk before the triggers
            // below run. The screen name and access key use a second editor with the asynchronous
            // apply.
            editor.commit()
            val accesskey = dataTable.get("accesskey") as String?
            val screenname = dataTable.get("screenname") as String?
            editor = preference.edit()
            editor.putString("screenname", screenname)
            editor.putString("embeduname", accesskey)
            editor.apply()
            val utsList = N_2.t
            // Works on a serialized deep copy of the pending trigger list.
            val tempUTSList = runCatching {
                val byteStream = ByteArrayOutputStream()
                val objectOutput = ObjectOutputStream(byteStream)
                objectOutput.writeObject(utsList)
                objectOutput.close()
                val objectInput = ObjectInputStream(ByteArrayInputStream(byteStream.toByteArray()))
                val copy = objectInput.readObject()
                objectInput.close()
                copy
            }.getOrNull() as List<Hashtable<*, *>>?
            if (tempUTSList != null) {
                for (hashTable in tempUTSList) {
                    UTSUtil.handleTrigger(hashTable)
                }
            }
            val eventHandler = FormManager.eventHandler
            // The listener gets the value of connectedOnce from before this handshake. It is false
            // only until the first type-0 message has been processed, after which every later
            // handshake reports true.
            TimeUtil.eventNotifier.onConnected(eventHandler.connectedOnce)
            eventHandler.connectedOnce = true
        } else if (m_type == -3) {
            FormManager.connectionState = ConnectionStatus.CONNECTED
            FormManager.isReconnect = false
            if (FormManager.reconnectTimer != null) {
                FormManager.reconnectTimer.cancel()
                FormManager.reconnectTimer.purge()
            }
            FormManager.retryIndex = 0
            TimeUtil.eventNotifier.onConnected(true)
        } else if (m_type == -4) {
            FormManager.connectionState = ConnectionStatus.CONNECTED
            FormManager.isReconnect = false
            if (FormManager.reconnectTimer != null) {
                FormManager.reconnectTimer.cancel()
                FormManager.reconnectTimer.purge()
            }
            FormManager.retryIndex = 0
            TimeUtil.eventNotifier.onConnected(true)
        } else if (m_type == -5) {
            LiveChatUtil.log("PEX | forceDisconnect")
            FormManager.isForceDisconnect = true
            if (FormManager.reconnectTimer != null) {
                FormManager.reconnectTimer.cancel()
                FormManager.reconnectTimer.purge()
            }
            FormManager.retryIndex = 0
            PexMessageHandler.handleDisconnect()
        } else if (m_type == 2) {
            val dataTable = event.get("msg") as Hashtable<String, Any?>
            if (dataTable.containsKey("module")) {
                if (dataTable["module"] == "pickupsupport") {
                    N_2.u = null
                    // Without a chid, pickupsupport only clears N_2.u and falls through without
                    // notifying the handler.
                    if (dataTable.containsKey("chid")) {
                        PexMessageHandler.messageHandler.onPickupSupport(dataTable)
                        return
                    }
                } else if (dataTable["module"] == "sendcusmsg") {
                    PexMessageHandler.messageHandler.onCustomMessage(dataTable)
                    return
                } else if (dataTable["module"] == "actendsession") {
                    val resolver = InitHelper.getApplication().getContentResolver()
                    val contentValues = ContentValues()
                    val intent = Intent("receivelivechat")
                    var endTimerStart = "0"
                    var endTimerTime: String? = "0"
                    val clearTimer = LiveChatUtil.getBoolean(dataTable.get("cleartimer"))
                    val chid = LiveChatUtil.getChatid(LiveChatUtil.getString(dataTable.get("chid")))
                    val chat = LiveChatUtil.getChat(chid)
                    if (!clearTimer && chat != null) {
                        // With timer "60", TIMER_END_TIME becomes "60" and TIMER_START_TIME the
                        // current time, and both values are also sent as extras.
                        if (!LiveChatUtil.getString(dataTable.get("timer"))
                                .equals("-1", true)
                        ) {
                            endTimerTime = dataTable.get("timer") as String?
                            endTimerStart = LiveChatUtil.getString(TimeUtil.currentTime())
                        }
                        intent.putExtra("message", "chattimerstart")
                    } else {
                        intent.putExtra("chat_id", chid)
                        if (chat != null)
                            intent.putExtra("acknowledgement_key", chat.getConvID())
                        intent.putExtra("message", "endchattimer")
                    }
                    contentValues.put("TIMER_START_TIME", endTimerStart)
                    contentValues.put("TIMER_END_TIME", endTimerTime)
                    // Only the row whose CHATID equals the normalised chid is updated.
                    resolver.update(
                        SyncUris.contentUri,
                        contentValues,
                        "CHATID=?",
                        arrayOf<String>(chid)
                    )
                    intent.putExtra("endtimerstart", endTimerStart)
                    intent.putExtra("endtimertime", endTimerTime)
                    intent.putExtra("chid", chid)
                    LocalBroadcastManager.getInstance(InitHelper.getApplication()).sendBroadcast(intent)
                    return
                } else if (dataTable["module"] == "missed") {
                    if (dataTable.containsKey("chid")) PexMessageHandler.messageHandler.onMissedChat(dataTable)
                    return
                } else if (dataTable["module"] == "addvisitor" || dataTable["module"] == "chat_queue") {
                    PexMessageHandler.messageHandler.onVisitorAdded(dataTable)
                    return
                } else if (dataTable["module"] == "botbusy" || dataTable["module"] == "bottransfermissed") {
                    val chid =
                        LiveChatUtil.getChatid(LiveChatUtil.getString(dataTable.get("chid")))
                    val chat = LiveChatUtil.getChat(chid)
                    // Only botbusy marks the chat as attended by a bot and starts h_2 for its
                    // visitor; bottransfermissed skips this.
                    if (chat != null && dataTable["module"] != "bottransfermissed") {
                        chat.setIsBotAttender(true)
                        h_2(chat.getVisitorid(), false).start()
                    }
                    // The normalised chat id is written back into the table so that the
                    // missed-chat handler sees the same id used for the lookup. An empty chid
                    // falls through without notification.
                    if (chid != null && chid.length > 0) {
                        dataTable["chid"] = chid
                        PexMessageHandler.messageHandler.onMissedChat(dataTable)
                        return
                    }
                } else if (dataTable["module"] == "dequeue_chat") {
                    val chid = LiveChatUtil.getChatid(LiveChatUtil.getString(dataTable["chid"]))
                    var chat = LiveChatUtil.getChat(chid)
                    if (chat != null) {
                        chat.showQueue(false)
                        chat.setQueueStartTime(0L)
                        chat.setQueueEndTime(0L)
                        chat.setQueuePosition(-1)

                        val lastMsgTime = java.lang.Long.valueOf(
                            LiveChatUtil.getLong(
                                dataTable["time"]
                            )
                        ).toLong()
                        // A missing or non-positive "time" keeps the existing last-message time.
                        if (lastMsgTime > 0) {
                            chat.setLastmsgtime(lastMsgTime)
                        }
                        chat.setWaitingTimerStartTime(TimeUtil.currentTime())
                        val visitorId = chat.getVisitorid()
                        val queuedVisitors = ChatQueueHolder.visitorIds
                        if (queuedVisitors.contains(visitorId)) {
                            queuedVisitors.remove(visitorId)
                        }
                        ChatQueueHelper.startWaitTimer(chat)
                        ConversationSyncer.syncConversation(chat)
                        chat.setQueuePosition(-1)
                        LiveChatUtil.triggerChatListener("QUEUE_POSITION", chat)
                        val intent = Intent("receivelivechat")
                        intent.putExtra("message", "refreshchat")
                        intent.putExtra("chid", chid)
                        intent.putExtra("StartWaitingTimer", true)
                        LocalBroadcastManager.getInstance(InitHelper.getApplication()).sendBroadcast(intent)
                        return
                    }
                } else if (dataTable["module"] == "current_queue_position") {
                    val chid = LiveChatUtil.getChatid(LiveChatUtil.getString(dataTable["chid"]))
                    var chat = LiveChatUtil.getChat(chid)
                    val position = LiveChatUtil.getInteger(dataTable["current_position"])
                    val averageresponsetime =
                        LiveChatUtil.getString(dataTable["average_response_time"])
                    var waitTimeInSec: Long = 60

                    if (averageresponsetime != null && averageresponsetime.length > 0 && LiveChatUtil.getLong(
                            averageresponsetime
                        ) / 1000 > 0
                    ) {
                        waitTimeInSec =
                            (LiveChatUtil.getLong(averageresponsetime) / 1000).toLong()
                    }
                    if (chat != null) {
                        // The comparison runs before the setters overwrite the values, so the
                        // QUEUE_POSITION listener fires only on a real change. The refresh
                        // broadcast is sent in every case.
                        val isQueueInfoChanged =
                            position != chat.getQueuePosition() || waitTimeInSec != chat.getQueueEndTime()
                        chat.showQueue(true)
                        chat.setQueuePosition(position)
                        chat.setQueueEndTime(waitTimeInSec)
                        chat.setLastmsgtime(TimeUtil.currentTime())
                        ConversationSyncer.syncConversation(chat)
                        if (isQueueInfoChanged)
                            LiveChatUtil.triggerChatListener("QUEUE_POSITION", chat)
                        val intent = Intent("receivelivechat")
                        intent.putExtra("message", "refreshchat")
                        intent.putExtra("chid", chid)
                        LocalBroadcastManager.getInstance(InitHelper.getApplication()).sendBroadcast(intent)
                    }
                    // Returns whether or not the chat was found.
                    return
                } else if (dataTable["module"] == "vtranslanguage") {
                    val chid =
                        LiveChatUtil.getChatid(LiveChatUtil.getString(dataTable.get("chid")))
                    val intent = Intent("receivelivechat")
                    intent.putExtra("message", "refreshchat")
                    intent.putExtra("chid", chid)
                    intent.putExtra("lang", LiveChatUtil.getString(dataTable.get("lang")))
                    intent.putExtra("istranslated", true)
                    LocalBroadcastManager.getInstance(InitHelper.getApplication()).sendBroadcast(intent)
                    return
                }
            }
        } else if (m_type == 12) {
            val dataTable = event.get("msg") as Hashtable<String, Any?>
            PexMessageHandler.messageHandler.handleMessageType12(dataTable)
            return
        } else if (m_type == 20) {
            val dataTable = event.get("msg") as Hashtable<String, Any?>
            val intent = Intent("receivelivechat")
            intent.putExtra("message", "ontyping")
            intent.putExtra("typing", false)
            LocalBroadcastManager.getInstance(InitHelper.getApplication()).sendBroadcast(intent)
            PexMessageHandler.messageHandler.handleMessageType20(dataTable)
            return
        } else if (m_type == 104) {
            val dataTable = event.get("msg") as Hashtable<String, Any?>
            val intent = Intent("receivelivechat")
            intent.putExtra("message", "ontyping")
            intent.putExtra("typing", true)
            intent.putExtra("chid", LiveChatUtil.getString(dataTable["chid"]))
            LocalBroadcastManager.getInstance(InitHelper.getApplication()).sendBroadcast(intent)
            return
        } else if (m_type == 105) {
            val dataTable = event.get("msg") as Hashtable<String, Any?>
            val intent = Intent("receivelivechat")
            intent.putExtra("message", "ontyping")
            intent.putExtra("typing", false)
            LocalBroadcastManager.getInstance(InitHelper.getApplication()).sendBroadcast(intent)
            return
        } else if (m_type == 110) {
            val dataTable = event.get("msg") as Hashtable<String, Any?>
            val intent = Intent("receivelivechat")
            intent.putExtra("message", "ontyping")
            intent.putExtra("typing", false)
            intent.putExtra("chid", LiveChatUtil.getString(dataTable["chid"]))
            LocalBroadcastManager.getInstance(InitHelper.getApplication()).sendBroadcast(intent)
            return
        } else if (event.get("msg") is Hashtable<*, *>) {
            val dataTable = event.get("msg") as Hashtable<String, Any?>
            if (m_type == 114) {
                val module = LiveChatUtil.getString(dataTable["module"])
                val chid = LiveChatUtil.getString(dataTable["chid"])
                // Only modules registered in eventHandler.modules are forwarded. blockip and
                // VISITORNAMECHANGE are handled further down whether they are registered or not.
                if (FormManager.eventHandler.modules.contains(module)) {
                    PexMessageHandler.messageHandler.onModuleEvent(chid, dataTable)
                }
                // An IP block wipes local chat state and closes the UI.
                if (module == "blockip") {
                    val resolver = InitHelper.getApplication().getContentResolver()
                    val contentValues = ContentValues()
                    // The update has no selection, so every chat row gets status 4 and an unread
                    // count of 0.
                    contentValues.put("STATUS", 4)
                    contentValues.put("UNREAD_COUNT", 0)
                    LiveChatUtil.removeActiveChatPKID()
                    LiveChatUtil.removeCurrentChatPKID()
                    resolver.update(SyncUris.contentUri, contentValues, null, null)
                    val editor = ChatGlobals.getPreferences().edit()
                    editor.putBoolean("embednotallowed", true)
                    editor.putBoolean("ip_blocked", true)
                    editor.apply()
                    // Every stored message is deleted, again with no selection.
                    ConversationSyncer.delete(resolver, MessagesUri.contentUri, null, null)

                    val application = InitHelper.getApplication()
                    application?.let {
                        NotificationHelper(it).manager.cancelAll()
                    }

                    val intent = Intent("receivelivechat")
                    intent.putExtra("message", "closeui")

                    LocalBroadcastManager.getInstance(InitHelper.getApplication()).sendBroadcast(intent)

                    // The device is unregistered only when a "pushstatus" preference exists and
                    // the FcmToken lookup returns true.
                    if (H_2.a().a(PreferenceKey.FcmToken).b() == true && ChatGlobals.getPreferences().contains("pushstatus")) {
                        LiveChatUtil.unRegisterDevice()
                    }

                    ZohoLiveChat.getApplicationManager()
                    ApplicationManager.mainHandler.post(UiRunnable(3))
                    LiveChatUtil.triggerSalesIQListener("IP_BLOCK", null, null)
                } else if (module == "VISITORNAMECHANGE") {
                    PexMessageHandler.messageHandler.onVisitorNameChange(dataTable)
                }
            } else if (m_type == 113) {
                val mode: String = (dataTable["msg"] as Hashtable<String, Any?>)["mode"] as String
                if (dataTable.containsKey("chid") && mode.equals(
                        "END_SUPPORT",
                        true
                    )
                ) {
                    // For a bot sender the work is queued on the event handler's executor. For
                    // anyone else the chat's last-message time is refreshed, synced and reported
                    // through onSupportEnded.
                    if (LiveChatUtil.isBotSender(LiveChatUtil.getString(dataTable["sender"]))) {
                        FormManager.eventHandler.executor.submit(e_2(1, dataTable))
                    } else {
                        val chid =
                            LiveChatUtil.getChatid(LiveChatUtil.getString(dataTable["chid"]))
                        val chat = LiveChatUtil.getChat(chid)
                        chat?.let {
                            it.setLastmsgtime(TimeUtil.currentTime())
                            ConversationSyncer.syncConversation(it)
                        }
                        ChatEventNotifier.onSupportEnded(chid, PexMessageHandler.extractTime(dataTable))
                    }
                    // After either branch, both senders end the chat: it is removed from N_2.i,
                    // marked with status 4 and passed to handleChatEnd with the nested
                    // typing_delay as the delay.
                    val chid =
                        LiveChatUtil.getChatid(LiveChatUtil.getString(dataTable["chid"]))
                    N_2.i.remove(chid)
                    val chat = LiveChatUtil.getChat(chid)

                    val delay: Long = LiveChatUtil.getLong((dataTable["msg"] as Hashtable<String, Any?>)["typing_delay"])
                    chat.setStatus(4)
                    ZohoLiveChat.getApplicationManager()
                    val lastMsgTime = LiveChatUtil.getLong(dataTable.get("time"))
                    MessageUtils.handleChatEnd(ApplicationManager.appContext, chat, lastMsgTime, delay, 2, true)
                    return
                }
            } else if (m_type == 35) {
                if (!dataTable.containsKey("module")) {
                    val intent = Intent("receivelivechat")
                    intent.putExtra("message", "ontyping")
                    intent.putExtra("typing", false)
                    LocalBroadcastManager.getInstance(
                        InitHelper.getApplication()
                    ).sendBroadcast(intent)
                    return
                }
                if (LiveChatUtil.getString(dataTable["module"])
                        .equals("leavesupport", true)
                ) {
                    val chid =
                        LiveChatUtil.getChatid(LiveChatUtil.getString(dataTable.get("chid")))
                    val chat =
                        LiveChatUtil.getChat(chid)
                    var send = 0L
                    var sendMessage = true
                    // A leavesupport whose action is content_moderation_end does not end the chat,
                    // but it still removes the id from N_2.i and notifies onSupportLeft. send
                    // defaults to 0 when the nested table has no time.
                    if (dataTable.containsKey("msg")) {
                        val msgTable = dataTable["msg"] as Hashtable<String, Any?>
                        if (msgTable.containsKey("action") && msgTable.get("action").toString()
                                .equals("content_moderation_end", true)
                        ) {
                            sendMessage = false
                        }
                        if (msgTable.containsKey("time"))
                            send = LiveChatUtil.getLong(msgTable["time"])
                    }
                    if (sendMessage == true) {
                        chat.setStatus(4)
                        ZohoLiveChat.getApplicationManager()
                        MessageUtils.handleChatEnd(ApplicationManager.appContext, chat, send, 0L, 2, true)
                    }
                    N_2.i.remove(chid)
                    ChatEventNotifier.onSupportLeft(chid, PexMessageHandler.extractTime(dataTable))
                    return
                }
            } else if (m_type == 71) {
                PexMessageHandler.messageHandler.handleMessageType71(dataTable)
                return
            } else if (m_type == 64) {
                PexMessageHandler.messageHandler.handleMessageType64(dataTable)
                return
            } else if (m_type == 63) {
                PexMessageHandler.messageHandler.handleMessageType63(dataTable)
                return
            }
        }
    }


    /**
     * Handles a dropped connection. It clears the cache, records DISCONNECTED and lets
     * PexMessageHandler react. Unless the drop was forced, the state becomes RECONNECT and, at
     * most once while isReconnect is set, a reconnect is scheduled.
     */
    override fun onDisconnect() {
        // Makes sure the chat repository is initialised before the cache is cleared.
        RepositoryProvider.chatRepository.value
        ChatCache.getInstance().cachedItems.clear()
        FormManager.connectionState = ConnectionStatus.DISCONNECTED
        LiveChatUtil.log(
            "PEX | DISCONNECTED isForceDisconnect: " + FormManager.isForceDisconnect +
                    ", isReconnect: " + FormManager.isReconnect + ", isHold: " + FormManager.isHold())
        PexMessageHandler.handleDisconnect()
        try {
            if (FormManager.isForceDisconnect == false) {
                FormManager.connectionState = ConnectionStatus.RECONNECT
            }
            // isReconnect keeps a second disconnect from stacking another timer until onConnect,
            // or message type -3 or -4, clears it. No reconnect is scheduled while the session
            // still reports itself connected.
            if (FormManager.isReconnect == false && FormManager.isForceDisconnect == false) {
                val session = FormManager.pexClient.session
                if (session == null || session.isConnected() == false) {
                    FormManager.isReconnect = true
                    scheduleReconnect()
                    return
                }
            }
        } catch (e: Exception) {
            // Any exception here, for example from reading the client session, is logged and not
            // rethrown, so the state already set stays in place.
            LiveChatUtil.log(e)
        }
    }

    /**
     * Arms a single delayed reconnect. Any earlier timer is cancelled first, so only one attempt
     * is ever pending. A new Timer thread is created for each call. The delay is the entry at
     * retryIndex in reconnectDelays and must be a Long. retryIndex is not changed here; onConnect
     * and the reset paths set it back to 0.
     */
    fun scheduleReconnect() {
        if (FormManager.reconnectTimer != null) {
            FormManager.reconnectTimer.cancel()
            FormManager.reconnectTimer.purge()
        }
        val timer = Timer()
        FormManager.reconnectTimer = timer
        timer.schedule(CallbackTimerTask(this, 1), FormManager.reconnectDelays.get(FormManager.retryIndex) as Long)
    }

    override fun l(
        consumer: com.facebook.imagepipeline.producers.b_2,
        context: com.facebook.imagepipeline.producers.E_2
    ) {
        consumer.g(1, null)
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    // Encodes the contents as an Aztec symbol, scaled into a matrix of at least 200 x 200.
    override fun encodeBitMatrix(contents: String, format: Int, hints: EnumMap<*, *>): BitMatrix {

        // With no hints, the text is encoded as ISO-8859-1 with 33 percent error correction, and
        // layers 0 means the symbol size is chosen automatically. The hint values are parsed
        // through toString, so a malformed number throws NumberFormatException before the format
        // is checked.
        var charset = StandardCharsets.ISO_8859_1

        val charsetHint = EncodeHintType.CHARACTER_SET

        if (hints.containsKey(charsetHint)) {
            charset = Charset.forName(hints.get(charsetHint).toString())
        }

        val eccHint = EncodeHintType.ERROR_CORRECTION

        var eccPercent = 33

        if (hints.containsKey(eccHint)) {
            eccPercent = Integer.parseInt(
                hints.get(
                    eccHint
                ).toString()
            )
        }

        val layersHint = EncodeHintType.AZTEC_LAYERS

        var layers = 0

        if (hints.containsKey(layersHint)) {
            layers = Integer.parseInt(hints.get(layersHint).toString())
        }

        // Format 1 is the only accepted value. Any other format raises IllegalArgumentException,
        // naming the format through BarcodeFormats.
        if (format != 1) {
            throw IllegalArgumentException(
                "Can only encode AZTEC, but got " + BarcodeFormats.nameOf(
                    format
                )
            )
        }

        val encoder = AztecHighLevelEncoder(contents.toByteArray(charset))
        val text = encoder.text
        // Runs a dynamic search over candidate encoder states, starting from a single initial
        // state. At each input position every state is extended by every allowed latch, shift or
        // binary-shift option, and the candidate list is replaced by the result of simplifyStates.
        var states: List<AztecState> = Collections.singletonList(AztecState.initialState)

        var index = 0
        while (index < text.size) {
            val nextDigit: Int = if (index + 1 < text.size) text[index + 1].toInt() else 0
            // The pairs CR LF, ". ", ", " and ": " get digraph codes 2 to 5. Any other pair gets 0
            // and is handled one byte at a time. At the last byte nextDigit is 0, so no pair is
            // formed.
            val digraphCode: Int = when (text[index].toInt()) {
                '\r'.code ->
                    if (nextDigit == '\n'.code) 2 else 0
                '.'.code ->
                    if (nextDigit == ' '.code) 3 else 0
                ','.code ->
                    if (nextDigit == ' '.code) 4 else 0
                ':'.code ->
                    if (nextDigit == ' '.code) 5 else 0
                else ->
                    0
            }
            if (digraphCode > 0) {
                val newStates = LinkedList<AztecState>()
                for (state in states) {
                    val s = state.endBinaryShift(index)
                    // A digraph can be latched into mode 4 or, when the state is not already in
                    // mode 4, shifted into it.
                    newStates.add(s.latchAndAppend(4, digraphCode))
                    if (state.mode != 4) {
                        newStates.add(s.shiftAndAppend(4, digraphCode))
                    }
                    // ". " and ", " also get a path through mode 2 that emits 16 minus the code
                    // and then 1: 13 then 1 for ". ", or 12 then 1 for ", ".
                    if (digraphCode == 3 || digraphCode == 4) {
                        newStates.add(s.latchAndAppend(2, 16 - digraphCode).latchAndAppend(2, 1))
                    }
                    // While a binary shift is open, both bytes of the pair may also be added to it
                    // as raw bytes.
                    if (state.binaryShiftByteCount > 0) {
                        val s2 = state.addBinaryShiftChar(index)
                        newStates.add(s2.addBinaryShiftChar(index + 1))
                    }
                }
                states = AztecHighLevelEncoder.simplifyStates(newStates) as List<AztecState>
                // A digraph consumes two input bytes, so the index advances by 2.
                index += 2
            } else {
                val newStates = LinkedList<AztecState>()

                for (state in states) {
                    // The byte is masked to 0..255 so it can index the character maps even when
                    // the byte is negative.
                    val c: Char = (text[index].toInt() and 0xFF).toChar()
                    // b is true when the character can be written directly in the state's current
                    // mode.
                    val b: Boolean = AztecHighLevelEncoder.charMap[state.mode][c.code] > 0
                    var s: AztecState? = null
                    for (toMode in 0..4) {
                        val inputBitCount = AztecHighLevelEncoder.charMap[toMode][c.code]
                        if (inputBitCount > 0) {
                            if (s == null) {
                                s = state.endBinaryShift(index)
                            }
                            // A directly encodable character only stays in its mode or latches to
                            // mode 2. Any other character may latch to every mode that can hold
                            // it.
                            if (!b || toMode == state.mode || toMode == 2) {
                                newStates.add(s.latchAndAppend(toMode, inputBitCount))
                            }
                            // A shift is offered only when the character is not in the current
                            // mode and shiftTable allows a shift from the current mode to toMode,
                            // which is marked by a value of zero or more.
                            if (!b && AztecHighLevelEncoder.shiftTable[state.mode][toMode] >= 0) {
                                newStates.add(s.shiftAndAppend(toMode, inputBitCount))
                            }
                        }
                    }
                    // The raw-byte path is kept when a binary shift is already running or when the
                    // current mode cannot hold the character.
                    if (state.binaryShiftByteCount > 0 || AztecHighLevelEncoder.charMap[state.mode][c.code] == 0) {
                        newStates.add(state.addBinaryShiftChar(index))
                    }
                }
                states = AztecHighLevelEncoder.simplifyStates(newStates) as List<AztecState>
                index++
            }
        }
        // The cheapest final state according to ItemComparator(9) is chosen.
        val solution = Collections.min(states, ItemComparator(9) as Comparator<AztecState>)
        val tokens = LinkedList<AztecToken>()
        // Closing the binary shift at the end of the text gives the final token. Tokens are linked
        // backwards through previous, so addFirst restores them to input order.
        var token: AztecToken? = solution.endBinaryShift(text.size).token
        while (token != null) {
            tokens.addFirst(token)
            token = token.previous
        }

        val bits = BitArray()
        for (messageToken in tokens) {
            messageToken.appendTo(bits, text)
        }

        val bitCount = bits.size
        // eccBits is the requested percentage of the data bits plus 11, using integer division.
        // 100 data bits at 33 percent give 33 + 11 = 44, for 144 bits in total.
        val eccBits = eccPercent * bitCount / 100 + 11
        val totalSizeBits = bitCount + eccBits
        val wordSizes = AztecEncoder.wordSize
        var compact = false
        var layerCount = 0
        var totalBitsInLayer = 0
        var wordSize = 0
        var stuffedBits: BitArray? = null

        // In automatic mode, candidates are tried from smallest to largest. i from 0 to 3 gives
        // compact symbols with 1 to 4 layers, and larger i gives full symbols with i layers. The
        // first candidate whose capacity holds the stuffed data plus check bits is used.
        if (layers == 0) {
            var found = false
            for (i in 0..32) {
                compact = i <= 3
                layerCount = if (compact) i + 1 else i
                // Capacity is (88 or 112, plus 16 per layer) times the layer count. A one-layer
                // compact symbol holds 104 bits, so the 144 bits above first fit at two compact
                // layers, which hold 240.
                totalBitsInLayer = ((if (compact) 88 else 112) + (layerCount shl 4)) * layerCount
                if (totalSizeBits <= totalBitsInLayer) {
                    // Bit stuffing depends on the word size, so it is redone only when the word
                    // size differs from the one used for the previous candidate.
                    if (stuffedBits == null || wordSize != wordSizes[layerCount]) {
                        wordSize = wordSizes[layerCount]
                        stuffedBits = AztecEncoder.stuffBits(bits, wordSize)
                    }
                    val usableBitsInLayers = totalBitsInLayer - totalBitsInLayer % wordSize
                    // Compact symbols also cap the stuffed data at 64 words (wordSize shl 6 bits).
                    // Capacity is rounded down to whole words.
                    if ((!compact || stuffedBits.size <= wordSize shl 6) && stuffedBits.size + eccBits <= usableBitsInLayers) {
                        found = true
                        break
                    }
                }
            }
            if (!found) {
                throw IllegalArgumentException("Data too large for an Aztec code")
            }
        } else {
            // A negative layer hint requests a compact symbol and a positive one a full symbol;
            // the magnitude is the layer count. Compact allows at most 4 layers and full at most
            // 32.
            compact = layers < 0
            layerCount = Math.abs(layers)
            if (layerCount > (if (compact) 4 else 32)) {
                throw IllegalArgumentException(TextUtil.surround(layers, "Illegal value ", " for layers"))
            }
            totalBitsInLayer = ((if (compact) 88 else 112) + (layerCount shl 4)) * layerCount
            wordSize = wordSizes[layerCount]
            val usableBitsInLayers = totalBitsInLayer - totalBitsInLayer % wordSize
            stuffedBits = AztecEncoder.stuffBits(bits, wordSize)
            val stuffedSize = stuffedBits.size
            if (eccBits + stuffedSize > usableBitsInLayers) {
                throw IllegalArgumentException("Data to large for user specified layer")
            }
            if (compact && stuffedSize > wordSize shl 6) {
                throw IllegalArgumentException("Data to large for user specified layer")
            }
        }

        // The stuffed data is passed to generateCheckWords together with the full layer capacity
        // and word size. The layer loop below reads exactly totalBitsInLayer bits from the result.
        val messageBits = AztecEncoder.generateCheckWords(stuffedBits!!, totalBitsInLayer, wordSize)
        var messageSizeInWords = stuffedBits.size / wordSize
        val modeMessage = BitArray()
        val modeMessageWithCheck: BitArray
        // The mode message stores layers minus 1 and data words minus 1. Compact symbols use 2 and
        // 6 bits, extended to 28 bits in 4-bit words. Full symbols use 5 and 11 bits, extended to
        // 40.
        if (compact) {
            modeMessage.appendBits(layerCount - 1, 2)
            messageSizeInWords--
            modeMessage.appendBits(messageSizeInWords, 6)
            modeMessageWithCheck = AztecEncoder.generateCheckWords(modeMessage, 28, 4)
        } else {
            modeMessage.appendBits(layerCount - 1, 5)
            messageSizeInWords--
            modeMessage.appendBits(messageSizeInWords, 11)
            modeMessageWithCheck = AztecEncoder.generateCheckWords(modeMessage, 40, 4)
        }

        // The side length before grid lines is 11 or 14 plus 4 per layer. Two compact layers give
        // 19 and four full layers give 30.
        val baseMatrixSize = (if (compact) 11 else 14) + (layerCount shl 2)
        val alignmentMap = IntArray(baseMatrixSize)
        val matrixSize: Int
        if (compact) {
            for (i in 0 until baseMatrixSize) {
                alignmentMap[i] = i
            }
            matrixSize = baseMatrixSize
        } else {
            val origCenter = baseMatrixSize / 2
            // Full symbols insert an extra row and column every 15 modules out from the centre, in
            // both directions. Base 30 gives 31 and base 46 gives 49.
            matrixSize = (origCenter - 1) / 15 * 2 + (baseMatrixSize + 1)
            val newCenter = matrixSize / 2
            for (i in 0 until origCenter) {
                // Each step of 15 from the centre shifts the mapped position one further out,
                // which leaves a free line for the reference grid.
                val newOffset = i / 15 + i
                alignmentMap[origCenter - i - 1] = newCenter - newOffset - 1
                alignmentMap[origCenter + i] = newOffset + newCenter + 1
            }
        }

        val matrix = BitMatrix(matrixSize, matrixSize)
        var rowOffset = 0
        for (layer in 0 until layerCount) {
            // Each layer ring consumes 8 times rowSize bits: four sides of two modules thickness
            // and rowSize length. One compact layer has rowSize 13, or 104 bits, matching its
            // capacity.
            val rowSize = ((layerCount - layer) shl 2) + (if (compact) 9 else 12)
            for (j in 0 until rowSize) {
                val columnOffset = j shl 1
                for (k in 0 until 2) {
                    // The four sides read consecutive blocks of 2 times rowSize bits each, at
                    // offsets 0, 2, 4 and 6 times rowSize. k selects the inner or outer module of
                    // the two-module band.
                    if (messageBits.get(rowOffset + columnOffset + k)) {
                        val base = layer shl 1
                        matrix.set(alignmentMap[base + k], alignmentMap[base + j])
                    }
                    if (messageBits.get((rowSize shl 1) + rowOffset + columnOffset + k)) {
                        val base = layer shl 1
                        matrix.set(alignmentMap[base + j], alignmentMap[baseMatrixSize - 1 - base - k])
                    }
                    if (messageBits.get((rowSize shl 2) + rowOffset + columnOffset + k)) {
                        val base = baseMatrixSize - 1 - (layer shl 1)
                        matrix.set(alignmentMap[base - k], alignmentMap[base - j])
                    }
                    if (messageBits.get(rowSize * 6 + rowOffset + columnOffset + k)) {
                        val base = layer shl 1
                        matrix.set(alignmentMap[baseMatrixSize - 1 - base - j], alignmentMap[base + k])
                    }
                }
            }
            rowOffset += rowSize shl 3
        }

        // The mode message ring sits 5 modules from the centre for compact symbols and 7 for full
        // symbols. The compact ring takes 7 bits per side and the full ring 10.
        val center = matrixSize / 2
        if (compact) {
            for (i in 0 until 7) {
                val offset = center - 3 + i
                if (modeMessageWithCheck.get(i)) {
                    matrix.set(offset, center - 5)
                }
                if (modeMessageWithCheck.get(i + 7)) {
                    matrix.set(center + 5, offset)
                }
                if (modeMessageWithCheck.get(20 - i)) {
                    matrix.set(offset, center + 5)
                }
                if (modeMessageWithCheck.get(27 - i)) {
                    matrix.set(center - 5, offset)
                }
            }
        } else {
            for (i in 0 until 10) {
                // The i / 5 term skips the centre line: with centre 15, i = 0..4 map to 10..14 and
                // i = 5..9 to 16..20.
                val offset = i / 5 + (center - 5 + i)
                if (modeMessageWithCheck.get(i)) {
                    matrix.set(offset, center - 7)
                }
                if (modeMessageWithCheck.get(i + 10)) {
                    matrix.set(center + 7, offset)
                }
                if (modeMessageWithCheck.get(29 - i)) {
                    matrix.set(offset, center + 7)
                }
                if (modeMessageWithCheck.get(39 - i)) {
                    matrix.set(center - 7, offset)
                }
            }
        }

        if (compact) {
            AztecEncoder.drawBullsEye(matrix, center, 5)
        } else {
            AztecEncoder.drawBullsEye(matrix, center, 7)
            // Full symbols draw reference grid lines at the centre and every 16 modules outward,
            // setting every other module along each line starting at the centre's parity. The line
            // count follows baseMatrixSize / 2 - 1 in steps of 15, so base 30 draws only the
            // centre lines.
            var i = 0
            var j = 0
            while (i < baseMatrixSize / 2 - 1) {
                var k = center and 1
                while (k < matrixSize) {
                    val low = center - j
                    matrix.set(low, k)
                    val high = center + j
                    matrix.set(high, k)
                    matrix.set(k, low)
                    matrix.set(k, high)
                    k += 2
                }
                i += 15
                j += 16
            }
        }

        val inputWidth = matrix.width
        // The symbol is scaled by a whole-number factor into at least 200 by 200 and centred. A
        // 31-module symbol gets factor 200 / 31 = 6, using 186 modules' worth, with a padding of 7
        // on each side.
        val outputWidth = Math.max(200, inputWidth)
        val inputHeight = matrix.height
        val outputHeight = Math.max(200, inputHeight)
        val multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight)
        val leftPadding = (outputWidth - inputWidth * multiple) / 2
        var topPadding = (outputHeight - inputHeight * multiple) / 2
        val output = BitMatrix(outputWidth, outputHeight)
        var inputY = 0
        // Each set module becomes a multiple-by-multiple block. topPadding serves as the running
        // output row and grows by the factor per input row.
        while (inputY < inputHeight) {
            var outputX = leftPadding
            var inputX = 0
            while (inputX < inputWidth) {
                if (matrix.get(inputX, inputY)) {
                    output.setRegion(outputX, topPadding, multiple, multiple)
                }
                inputX++
                outputX += multiple
            }
            inputY++
            topPadding += multiple
        }
        return output
    }


    /**
     * fd must be an AssetFileDescriptor. Passing its start offset and length restricts the
     * retriever to that asset's slice of the underlying file.
     */
    override fun setRetrieverSource(mmr: MediaMetadataRetriever, fd: Any?) {
        val assetFd = fd as AssetFileDescriptor
        assetFd.let { mmr.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
    }

    /**
     * Same contract as setRetrieverSource, applied to a MediaExtractor.
     */
    override fun setExtractorSource(mediaExtractor: MediaExtractor, fd: Any?) {
        val assetFd = fd as AssetFileDescriptor
        assetFd.let { mediaExtractor.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
    }

    /**
     * Holds the shared instance. getInstance creates it on first use under the companion's lock
     * and returns the same object afterwards. instance is a public JVM field, so code may also
     * read or assign it directly.
     */
    companion object {
        @JvmField
        var instance: LiveChatHandler? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): LiveChatHandler {
            if (instance == null) {
                instance = LiveChatHandler()
            }
            return instance!!
        }
    }
}
