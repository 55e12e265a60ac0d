/*
 * Central helper for chat messages: it holds lazily built repository wrappers, builds Message
 * objects with their file Extras and form Meta, and starts asynchronous updates on
 * AppDispatchers.scope. Every wrapper comes from a ProviderLambda, and all but messageRepository
 * wrap the single MessageRepository returned by getChatStore(). So the first access to any wrapper
 * also initialises messageRepository. The launch helpers return at once, and the work runs in the
 * block objects they pass. deleteMessage differs: it calls the repository directly and hands the
 * outcome to CoroutineUtils.handleResult.
 */
package app.chat.messages

import android.content.Context
import android.content.ContextWrapper
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import app.chat.di.MessagesRepositoryHolderA
import app.chat.di.MessagesRepositoryHolderK
import app.compose.util.SdkUtils
import app.core.FormFieldSpec
import app.lazy.LazyItemHolder
import app.livechat.init.InitHelper
import app.messages.MessageRepository
import com.google.gson.JsonObject
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.OptionEntity
import com.zoho.livechat.android.utils.DepartmentHelper
import com.zoho.livechat.android.utils.FileUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import concurrency.AppDispatchers
import coroutine.CoroutineUtils
import json.GsonHolder
import kotlinx.coroutines.launch
import names.NameHasher
import visitor.VisitorInfo

object MessageUtils {

    @JvmField
    var lastValue: String? = null
    /**
     * Provider index 10 resolves MessageRepository.getInstance with the application, so
     * InitHelper.application must be set before first access. A throw there leaves the lazy
     * uninitialised, and it retries on the next access.
     */
    @JvmField
    val messageRepository: Lazy<Any?> = lazy(ProviderLambda.messageRepositoryProvider)
    @JvmField
    val messageUpdater: Lazy<Any?> = lazy(ProviderLambda.messageUpdaterProvider)
    @JvmField
    val messagesRepositoryHolderV: Lazy<Any?> = lazy(ProviderLambda.messagesRepositoryHolderVProvider)
    @JvmField
    val messagesRepositoryHolderS: Lazy<Any?> = lazy(ProviderLambda.messagesRepositoryHolderSProvider)
    @JvmField
    val messagesRepositoryHolderE: Lazy<Any?> = lazy(ProviderLambda.messagesRepositoryHolderEProvider)
    @JvmField
    val messagesRepositoryHolderB: Lazy<Any?> = lazy(ProviderLambda.messagesRepositoryHolderBProvider)
    @JvmField
    val messagesRepositoryHolderA: Lazy<Any?> = lazy(ProviderLambda.messagesRepositoryHolderAProvider)
    @JvmField
    val messagesRepositoryHolderC: Lazy<Any?> = lazy(ProviderLambda.messagesRepositoryHolderCProvider)
    @JvmField
    val messagesRepositoryHolderD: Lazy<Any?> = lazy(ProviderLambda.messagesRepositoryHolderDProvider)
    /**
     * Holds a MessagesRepositoryHolderY (provider index 19), not a differently named sync type.
     */
    @JvmField
    val syncRepository: Lazy<Any?> = lazy(ProviderLambda.messagesRepositoryHolderYProvider)
    @JvmField
    val messagesRepositoryHolderR: Lazy<Any?> = lazy(ProviderLambda.messagesRepositoryHolderRProvider)
    @JvmField
    val messagesRepositoryHolderH: Lazy<Any?> = lazy(ProviderLambda.messagesRepositoryHolderHProvider)
    @JvmField
    val attachmentMessageSender: Lazy<Any?> = lazy(ProviderLambda.attachmentMessageSenderProvider)
    @JvmField
    val messagesRepositoryHolderX: Lazy<Any?> = lazy(ProviderLambda.messagesRepositoryHolderXProvider)

    init {
        // These lazies are created but not stored.
        lazy(ProviderLambda.messagesRepositoryHolderPProvider)
        lazy(ProviderLambda.messagesRepositoryHolderMProvider)
    }

    /**
     * Holds a MessageFetchUseCase (provider index 7) wrapping the chat store.
     */
    @JvmField
    val uploadManager: Lazy<Any?> = lazy(ProviderLambda.messageFetchUseCaseProvider)
    /**
     * Holds the MessagesRepositoryHolderK (provider index 5) that getChatRepository() casts back.
     */
    @JvmField
    val sendQueue: Lazy<Any?> = lazy(ProviderLambda.messagesRepositoryHolderKProvider)
    /**
     * Holds a MessagesRepositoryHolderI (provider index 4).
     */
    @JvmField
    val retryPolicy: Lazy<Any?> = lazy(ProviderLambda.messagesRepositoryHolderIProvider)
    /**
     * Holds a MessagesRepositoryHolderO (provider index 9).
     */
    @JvmField
    val sessionTimer: Lazy<Any?> = lazy(ProviderLambda.messagesRepositoryHolderOProvider)
    /**
     * Holds a MessagesRepositoryHolderW (provider index 17).
     */
    @JvmField
    val retryProgress: Lazy<Any?> = lazy(ProviderLambda.messagesRepositoryHolderWProvider)
    @JvmField
    val messageActionPermissions: Lazy<Any?> = lazy(ProviderLambda.messageActionPermissionsProvider)

    /**
     * The first call builds the K holder, and its provider calls getChatStore(), so the store is
     * created first if it does not exist yet.
     */
    @JvmStatic
    fun getChatRepository(): MessagesRepositoryHolderK =
        sendQueue.value as MessagesRepositoryHolderK

    /**
     * All wrapper providers call this, so every wrapper shares the one repository instance held by
     * this lazy.
     */
    @JvmStatic
    fun getChatStore(): MessageRepository =
        messageRepository.value as MessageRepository

    /**
     * Fire-and-forget: it returns before ChoiceClickListener's block runs, and callers get no
     * completion signal.
     */
    @JvmStatic
    fun refreshChat(chatId: String) {
        AppDispatchers.scope.launch(block = ChoiceClickListener(chatId))
    }


    /**
     * Returns null only when the file is not on disk. Otherwise it returns path, name and size,
     * plus duration data for audio or video files. Non-media files, a missing application or any
     * retriever failure leave videoLength at 0 and videoLengthString null.
     */
    @JvmStatic
    fun createFileExtras(localFileName: String): Message.Extras? {
        val file = FileUtil.getFileFromDisk(localFileName)
        val path = file?.absolutePath
        val fileSize = file?.length() ?: -1L
        if (file == null) return null

        var videoLength = 0L
        var videoLengthString: String? = null
        // Without an application context the media lookup is skipped, but Extras are still built.
        InitHelper.application?.let { context ->
            runCatching {
                val retriever = MediaMetadataRetriever()
                try {
                // The type is inferred only from the file name's extension, not from the file
                // content.
                val mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.name))

                // Matches types such as "video/mp4" or "audio/mpeg"; everything else skips
                // metadata reading.
                val isMedia =
                    mimeType != null && (mimeType.contains("video") || mimeType.contains("audio"))
                if (isMedia) {
                    retriever.setDataSource(context, Uri.fromFile(file))
                    val duration =
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            ?.toLongOrNull() ?: -1L

                    // A missing or non-numeric duration becomes -1 and leaves both duration fields
                    // at their defaults.
                    if (duration != -1L) {
                        // Example: 754321 ms gives 754 s, 12 min and 34 s, so "12:34". Minutes are
                        // not capped, so 3723000 ms gives "62:03".
                        val totalSeconds = duration / 1000
                        val minutes = totalSeconds / 60
                        val seconds = (duration / 1000) % 60
                        val minuteStr = if (minutes < 10) "0$minutes" else "$minutes"
                        val secondsStr = if (seconds < 10) "0$seconds" else "$seconds"
                        videoLengthString = "$minuteStr:$secondsStr"
                        // videoLength keeps milliseconds, while the string drops the sub-second
                        // remainder.
                        videoLength = duration
                    }
                }
                } finally {
                    // Releasing in finally frees the retriever even when setDataSource throws,
                    // before runCatching discards the error.
                    retriever.release()
                }
            }
        }
        return Message.Extras(
            path,
            localFileName,
            fileSize,
            videoLength,
            videoLengthString
        )
    }

    /**
     * Builds a JSON tree and converts it to Message.Meta. skippable comes from the holder, and
     * form_msg is always true. Any Throwable, including a bad cast or a failed conversion, is
     * logged and turns into null.
     */
    @JvmStatic
    fun buildFormMeta(formType: String?, formMessageMeta: LazyItemHolder): Message.Meta? {
        return try {
            val root = JsonObject()
            root.addProperty("skippable", formMessageMeta.skippable)
            root.addProperty("form_msg", true)
            // If source is not a FormFieldSpec, the cast throws and the method returns null
            // through the catch.
            val displayInfo = formMessageMeta.source as FormFieldSpec?
            var hasValidation = false
            var format = ""
            var error = ""
            val appContext = InitHelper.application

            // Without a field spec or context, only suggestions can be added; hasValidation stays
            // false, so no display_card is written.
            if (displayInfo == null || appContext == null) {
                // Only whether items is non-null matters; its contents are not passed to
                // getSuggestions.
                if (formMessageMeta.items != null) {
                    root.add(
                        "suggestions",
                        GsonHolder.gson.toJsonTree(
                            DepartmentHelper.getSuggestions(
                                null,
                                formType,
                                false
                            )
                        )
                    )
                }
            } else {
                val ctx: Context = appContext
                val fieldType = displayInfo.type as String?
                when {
                    // String?.equals with ignoreCase treats a null fieldType as unequal to each
                    // literal, so a null type falls into the else branch.
                    fieldType.equals("campaign", ignoreCase = true) -> {
                        // Each option pairs a resource id with its localized text. The campaign
                        // branch leaves hasValidation false, so no display_card is added.
                        val suggestions = ArrayList<OptionEntity>()
                        suggestions.add(
                            OptionEntity(
                                R.string.MSG_9,
                                ctx.getString(R.string.MSG_9)
                            )
                        )
                        suggestions.add(
                            OptionEntity(
                                R.string.MSG_8,
                                ctx.getString(R.string.MSG_8)
                            )
                        )
                        root.add("campaign_suggestions", GsonHolder.gson.toJsonTree(suggestions))
                    }
                    // Together with the next two branches, this maps visitor_name, visitor_email
                    // and visitor_phone to the format "name", "email" or "phoneno", each with its
                    // own localized error.
                    fieldType.equals("visitor_name", ignoreCase = true) -> {
                        hasValidation = true
                        format = "name"
                        error = ctx.getString(R.string.MSG_24)
                    }
                    fieldType.equals("visitor_email", ignoreCase = true) -> {
                        hasValidation = true
                        format = "email"
                        error = ctx.getString(R.string.MSG_21)
                    }
                    fieldType.equals("visitor_phone", ignoreCase = true) -> {
                        hasValidation = true
                        format = "phoneno"
                        error = ctx.getString(R.string.MSG_27)
                    }
                    // Any other field type still gets a display card with empty format and error.
                    else -> hasValidation = true
                }
            }

            // Produces, for example, {"display_card":{"validate":{"format":"email","error":"…"}}}.
            // Unknown types write empty format and error strings.
            if (hasValidation) {
                val validate = JsonObject()
                validate.addProperty("format", format)
                validate.addProperty("error", error)
                val displayCard = JsonObject()
                displayCard.add("validate", validate)
                root.add("display_card", displayCard)
            }

            SdkUtils.fromJsonElement(GsonHolder.gson, root, Message.Meta::class.java)
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
            null
        }
    }

    /**
     * timestamp must be non-null, since the !! throws outside any catch. A null chat returns null.
     * The sender id falls back to the anonymous id and also decides the bot flag passed as
     * challenge.
     */
    @JvmStatic
    fun createMessage(
        chat: SalesIQChat?,
        id: String?,
        timestamp: Long?,
        sender: String?,
        senderName: String?,
        content: String?,
        messageType: Message.MessageType,
        status: Message.MessageStatus,
        messageNo: Int?
    ): Message? {
        val ts = timestamp!!
        val messageId = sender ?: LiveChatUtil.getAnnonID()
        var info: VisitorInfo? = null

        if (chat != null) {
            val conversationId = chat.convID
            val visitorId = chat.visitorid
            val chatId = chat.chid
            // One timestamp feeds both the string time and the two long time arguments below.
            val time = ts.toString()
            // A null senderName falls back to the stored visitor name for VisitorInfo only;
            // Message still receives the raw senderName.
            val name = senderName ?: LiveChatUtil.getVisitorName()

            // With both names null, info stays null and no hash is computed.
            if (name != null) {
                info = VisitorInfo(name, NameHasher.hash(name))
            }

            val ruid = chat.rchatid
            val isBot = LiveChatUtil.isBotSender(messageId)

            return Message(
                conversationId,
                visitorId,
                chatId,
                messageType,
                status,
                time,
                "",
                messageNo,
                id,
                content,
                ts,
                ts,
                messageId,
                senderName,
                info,
                ruid = ruid,
                challenge = isBot
            )
        }
        return null
    }

    /**
     * Example: mask 0xC0 keeps content but forces the Text type and Sending status. Bits other
     * than 0x20, 0x40 and 0x80 are ignored, and messageNo is always null.
     */
    @JvmStatic
    fun createMessageWithDefaults(
        chat: SalesIQChat?,
        id: String?,
        timestamp: Long?,
        sender: String?,
        senderName: String?,
        content: String?,
        type: Message.MessageType,
        status: Message.MessageStatus,
        mask: Int
    ): Message? {
        // Bits 5, 6 and 7 of the mask select the defaults for content, type and status.
        val actualContent = if ((mask and 0x20) != 0) null else content
        val actualType = if ((mask and 0x40) != 0) Message.MessageType.Text else type
        val actualStatus = if ((mask and 0x80) != 0) Message.MessageStatus.Sending else status

        return createMessage(
            chat,
            id,
            timestamp,
            sender,
            senderName,
            actualContent,
            actualType,
            actualStatus,
            null
        )
    }

    @JvmStatic
    fun reportStackTrace(
        context: ContextWrapper?,
        chat: SalesIQChat?,
        time: Long,
        id: Long,
        sender: Int?,
        message: Boolean
    ) {
        // The new Throwable is never thrown. It only records the caller's stack here,
        // synchronously, before the coroutine moves to another thread.
        val stackTrace = android.util.Log.getStackTraceString(Throwable())
        AppDispatchers.scope.launch(
            block = FeedbackPrompt(id, context, chat, sender, stackTrace, time, message)
        )
    }

    @JvmStatic
    fun dispatchMessage(message: Message, isIncoming: Boolean) {
        // Asynchronous; UpdateMessage's block does the work after this returns.
        AppDispatchers.scope.launch(block = UpdateMessage(message, isIncoming))
    }

    @JvmStatic
    fun sendVisitorInput(
        name: String?,
        email: String?,
        chatId: String,
        client: String?,
        departmentId: Boolean
    ) {
        // LoadConversation takes departmentId first, so its argument order differs from this
        // method's parameters.
        AppDispatchers.scope.launch(
            block = LoadConversation(departmentId, name, email, chatId, client)
        )
    }


    @JvmStatic
    fun updateMessageExtras(
        chatId: String,
        messageId: String,
        extras: Message.Extras?
    ) {
        // A null extras value is passed through unchanged to MessageExtrasUpdater.
        AppDispatchers.scope.launch(
            block = MessageExtrasUpdater(chatId, messageId, extras)
        )
    }

    @JvmStatic
    fun deleteMessage(messageNo: Int?, chatId: String, messageId: String) {
        // The first call builds the A holder, together with the chat store if needed.
        val repository =
            (messagesRepositoryHolderA.value as MessagesRepositoryHolderA).messagesRepository
        // Nothing is launched on AppDispatchers.scope here. launchSync runs in the caller's call,
        // and any exception it throws is wrapped in a Result for handleResult instead of
        // propagating.
        CoroutineUtils.handleResult(
            runCatching {
                repository.launchSync(
                    messageNo,
                    chatId,
                    messageId
                )
            }
        )
    }

    @JvmStatic
    fun updateMessageStatus(
        chatId: String,
        messageId: String,
        status: Message.MessageStatus
    ) {
        // Asynchronous; MessageFlagUpdater's block applies the status after this returns.
        AppDispatchers.scope.launch(
            block = MessageFlagUpdater(chatId, messageId, status)
        )
    }
}
