package chat.ui

import actions.MessageAction
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.chat.di.FetchPosition
import app.chat.di.MessageActionPermissions
import app.chat.cards.EmailInputHolder
import app.chat.cards.TelephoneInputHolder
import app.chat.cards.PasswordInputHolder
import app.chat.cards.TextInputHolder
import app.chat.messages.ChatLayoutConfig
import app.messages.MessageRepository
import chat.ui.holders.ChatViewHolder
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.L_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream

/**
 * The chat window of one conversation (the live-chat SDK's ChatFragment, which the first commit
 * lacks): the chat's messages as the device keeps them, a box to type in, a send button and an attach
 * button (the picked file is sent as a message of its own). The
 * visitor's text goes to the chat service through MessageRepository; while the window shows, the
 * chat's messages are synced from the service every few seconds (the SDK is told of new messages
 * over its websocket, which the chat service here does not offer), so an agent's reply appears.
 * ChatActivity hosts it with the chat's id and the conversation's id on the service.
 */
class ChatFragment : Fragment() {
    lateinit var chatViewHolder: ChatViewHolder

    /** The chat shown (its chid and, as visitorid, the conversation's id on the chat service). */
    var salesIQChat: SalesIQChat? = null

    /** The file picker; a picked file is read by FileUriProcessor (off the main thread), which hands it to onFileSelected. */
    val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) lifecycleScope.launch(Dispatchers.IO) { FileUriProcessor(result, this@ChatFragment).process() }
    }

    private val repository by lazy { MessageRepository.getInstance(requireContext().applicationContext as Application) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        salesIQChat = SalesIQChat(args.getString(CHAT_ID), args.getString(CONVERSATION_ID), args.getInt(STATUS))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        chatViewHolder = ChatViewHolder(inflater.context)
        return chatViewHolder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        chatViewHolder.msgEditText.setOnEditorActionListener(EditorActionHandler(0, this))
        chatViewHolder.sendButton.setOnClickListener {
            val text = chatViewHolder.msgEditText.text.toString().trim()
            if (text.isNotEmpty()) {
                chatViewHolder.msgEditText.setText("")
                viewLifecycleOwner.lifecycleScope.launch { sendTextMessage(text, null) }
            }
        }
        // The picker the SDK opens for a file to send (EndChatDialogListener's kind 4).
        chatViewHolder.attachButton.setOnClickListener {
            filePickerLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE))
        }
        chatViewHolder.endChatButton.setOnClickListener {
            AlertDialog.Builder(requireContext()).setMessage(R.string.siq_end_chat_confirm)
                .setPositiveButton(R.string.siq_end_chat) { _, _ -> endChat() }
                .setNegativeButton(android.R.string.cancel, null).show()
        }
        chatViewHolder.likeButton.setOnClickListener { rateChat("true") }
        chatViewHolder.dislikeButton.setOnClickListener { rateChat("false") }
        chatViewHolder.transcriptButton.setOnClickListener { showTranscriptDialog() }
        val messages = repository.messageLocalSource.loadMessages(salesIQChat?.chid, null).data
        viewLifecycleOwner.lifecycleScope.launch {
            messages?.combine(chatStatus) { list, _ -> list }?.collect { list ->
                chatViewHolder.messagesView.removeAllViews()
                list.forEach { message ->
                    if (message.meta?.inputCard?.type == "email") return@forEach chatViewHolder.messagesView.addView(emailCard(message.copy(isLastMessage = message === list.last())))
                    if (message.meta?.inputCard?.type == "name") return@forEach chatViewHolder.messagesView.addView(nameCard(message.copy(isLastMessage = message === list.last())))
                    if (message.meta?.inputCard?.type == "password") return@forEach chatViewHolder.messagesView.addView(passwordCard(message.copy(isLastMessage = message === list.last())))
                    if (message.meta?.inputCard?.type == "tel") return@forEach chatViewHolder.messagesView.addView(telephoneCard(message.copy(isLastMessage = message === list.last())))
                    chatViewHolder.messagesView.addView(TextView(requireContext()).apply {
                        text = inputTexts[message.id] ?: message.content
                        setOnLongClickListener { onMessageLongClicked(message); true }
                        if (message.messageType == Message.MessageType.Image) setOnClickListener { onImageClick(message) }
                        if (message.messageType == Message.MessageType.File) setOnClickListener { onFileClick(message) }
                    })
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    syncMessages()
                    delay(SYNC_INTERVAL_MS)
                }
            }
        }
    }

    /** The chat's state as the chat service last gave it: the messages show again when it changes (an input card's row shows by it). */
    private val chatStatus by lazy { MutableStateFlow(salesIQChat?.status ?: 0) }

    /** Fetches the conversation's messages that the device lacks, and the conversation's state. */
    private suspend fun syncMessages() {
        val chid = salesIQChat?.chid ?: return
        val screenName = L_2.b() ?: return
        val conversationId = salesIQChat?.visitorid ?: return
        ConversationsViewModel.MessagesRepository().fetchConversations().getOrNull()?.firstOrNull { it.visitorid == conversationId }
            ?.let { salesIQChat?.status = it.status; chatStatus.value = it.status }
        repository.syncMessages(screenName, conversationId, chid, null, null, null, null, false, FetchPosition.Bottom, true, false)
    }

    /** Ends the chat on the chat service; the window then asks for a rating (and offers the transcript) instead of messages. */
    fun endChat() {
        val conversationId = salesIQChat?.visitorid ?: return
        val screenName = L_2.b() ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            if (repository.conversationsRemoteDataSource.endConversation(screenName, conversationId)) {
                salesIQChat?.endTime = System.currentTimeMillis()
                chatViewHolder.endChatButton.visibility = View.GONE
                chatViewHolder.inputView.visibility = View.GONE
                chatViewHolder.ratingView.visibility = View.VISIBLE
                chatViewHolder.transcriptButton.visibility = View.VISIBLE
            }
        }
    }

    /** Sends the visitor's rating ("true" liked, "false" disliked) of the ended chat; the rating row then closes. */
    private fun rateChat(rating: String) {
        val conversationId = salesIQChat?.visitorid ?: return
        val screenName = L_2.b() ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            if (repository.conversationsRemoteDataSource.rateConversation(screenName, conversationId, rating)) {
                chatViewHolder.ratingView.visibility = View.GONE
            }
        }
    }

    /** Offers the actions on [message] that the chat settings allow: copy it, or delete it from the chat. */
    fun onMessageLongClicked(message: Message) {
        val permissions = MessageActionPermissions(repository)
        // The service deletes only the visitor's own messages (sent under the visitor's id).
        val actions = listOf(MessageAction.Copy, MessageAction.Delete).filter { permissions.isActionAllowed(it).data == true }
            .filter { it != MessageAction.Delete || message.sender == repository.getSessionStore().getUserId() }
        val titles = actions.map { getString(if (it == MessageAction.Copy) R.string.siq_message_action_copy else R.string.siq_message_action_delete) }
        AlertDialog.Builder(requireContext()).setItems(titles.toTypedArray()) { _, which ->
            when (actions[which]) {
                MessageAction.Copy -> (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("message", message.content))
                else -> viewLifecycleOwner.lifecycleScope.launch { deleteMessage(message) }
            }
        }.show()
    }

    /** Deletes [message] on the chat service (named by its time there), then from the device. */
    private suspend fun deleteMessage(message: Message) {
        val chat = salesIQChat ?: return
        if (repository.deleteMessage(chat.visitorid.orEmpty(), message.time.serverTime.toString()).isSuccess()) {
            repository.messageLocalSource.deleteMessage(chat.chid, message.id)
        }
    }

    /** Opens the image viewer (ImageViewerFragment) over the chat window on [message]'s picture; back closes it. */
    fun onImageClick(message: Message) {
        val viewer = ImageViewerFragment().apply {
            arguments = Bundle().apply {
                putString("chat_id", salesIQChat?.chid)
                putString("message_id", message.id)
                putString("display_name", message.sender)
                putString("file_name", message.attachment?.fileName ?: message.content)
                putLong("time", message.time.serverTime)
            }
        }
        parentFragmentManager.beginTransaction().add(id, viewer).addToBackStack(null).commit()
    }

    /**
     * A tap on a file message (FileMessageHolder's): the device's copy opens (ChatClickListener kind 5); a file
     * the device lacks is downloaded from the chat service first (AttachmentDownloadListener) into the cache.
     */
    private fun onFileClick(message: Message) {
        val local = message.extras?.localFilePath?.let(::File)?.takeIf { it.exists() }
        if (local != null) return onFileReady(local)
        val chat = salesIQChat ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val bytes = repository.getRemoteDataSource().downloadFile(L_2.b().orEmpty(), chat.visitorid.orEmpty(), message.id) ?: return@launch
            val name = (message.attachment?.fileName ?: message.content ?: message.id).substringAfterLast('/').takeUnless { it.isEmpty() || it == "." || it == ".." } ?: message.id
            onFileReady(withContext(Dispatchers.IO) { File(requireContext().cacheDir, name).apply { writeBytes(bytes) } })
        }
    }

    /** Opens [file] with the device's viewer for its type, through the SDK's file provider. */
    fun onFileReady(file: File) {
        val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".siqfileprovider", file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    /** The size in bytes of the picked file (0 when unknown). */
    fun getFileSize(uri: Uri): Long = if (uri.scheme == "file") File(uri.path.orEmpty()).length() else
        requireContext().contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { if (it.moveToFirst()) it.getLong(0) else 0L } ?: 0L

    fun openInput(uri: Uri?): InputStream? = uri?.let { requireContext().contentResolver.openInputStream(it) }

    fun showFileSizeExceeded() = Toast.makeText(requireContext(), R.string.livechat_max_chat_file_upload_limit_error, Toast.LENGTH_SHORT).show()

    /** Sends the picked file (copied to the cache) to the chat as an image or file message, named by its file name; then syncs the chat. */
    fun onFileSelected(fileName: String?, mimeType: String?, stream: InputStream?, uri: Uri?) {
        val chat = salesIQChat ?: return
        val input = stream ?: return
        val name = fileName ?: uri?.lastPathSegment ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) { File(requireContext().cacheDir, name).also { f -> input.use { i -> f.outputStream().use { i.copyTo(it) } } } }
            val type = if (mimeType?.contains("image") == true) Message.MessageType.Image else Message.MessageType.File
            repository.sendMessage(
                L_2.b(), chat.chid, chat.visitorid, System.currentTimeMillis().toString(), null, name, type,
                Message.Attachment(name, mimeType), Message.Extras(file.absolutePath, file.length()), null, listOf(file), null,
            )
            syncMessages()
        }
    }

    /**
     * Sends [text] as the visitor's message (answering [respondedMessage] when given), then syncs the chat.
     * In a chat not started yet, [text] starts the conversation on the chat service as its question.
     */
    fun sendTextMessage(text: String, respondedMessage: Message.RespondedMessage?) {
        val chat = salesIQChat ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            if (chat.visitorid == null) chat.visitorid = repository.conversationsRemoteDataSource.openConversation(L_2.b().orEmpty(), text, chat.chid) ?: return@launch
            else repository.sendMessage(
                L_2.b(), chat.chid, chat.visitorid, System.currentTimeMillis().toString(), null, text,
                Message.MessageType.Text, null, null, respondedMessage, null, null,
            )
            syncMessages()
        }
    }

    /** The visitor's message being edited; this window edits none. */
    var editingMessage: Message? = null

    /** Empties the message box. */
    fun clearInputs() = chatViewHolder.msgEditText.setText("")

    /** Sends [text] as the visitor's message. */
    fun sendMessage(text: String) = sendTextMessage(text, null)

    /** Puts [text] into the message box [input] to be changed and sent again. */
    fun showEditPrompt(input: android.widget.EditText, text: String) {
        input.setText(text)
        input.setSelection(text.length)
    }

    /**
     * Asks for the address the ended chat's transcript is mailed to. As the SDK's e-mail entry
     * (DialogClickListener's kind 0) does, only non-blank text that is wholly an e-mail address
     * is sent, trimmed (DialogClickAction's kind 6); anything else shows a short toast.
     */
    fun showTranscriptDialog() {
        val input = android.widget.EditText(requireContext()).apply { inputType = android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or android.text.InputType.TYPE_CLASS_TEXT }
        AlertDialog.Builder(requireContext()).setTitle(R.string.siq_email_transcript).setView(input)
            .setPositiveButton(R.string.siq_send) { dialog, which ->
                val email = input.text.toString().trim()
                if (email.trim().isNotEmpty() && android.util.Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) DialogClickAction(email, this).onClick(dialog, which)
                else Toast.makeText(requireContext(), R.string.siq_invalid_email, Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    /** What the visitor typed in each input card (by message id), kept while the messages are shown again. */
    private val inputStates = HashMap<String, ChatLayoutConfig>()

    /** A bot's question asking for an email: the SDK's email input card, bound to [message]. */
    private fun emailCard(message: Message): View {
        val view = layoutInflater.inflate(R.layout.siq_item_email_input, chatViewHolder.messagesView, false)
        EmailInputHolder(view).apply {
            chatListener = this@ChatFragment
            timeListener = this@ChatFragment
            inputState = inputStates.getOrPut(message.id) { ChatLayoutConfig() }
        }.bind(salesIQChat, message)
        return view
    }

    /** A bot's question asking for a name: the SDK's name (text) input card, bound to [message]. */
    private fun nameCard(message: Message): View {
        val view = layoutInflater.inflate(R.layout.siq_item_name_input, chatViewHolder.messagesView, false)
        TextInputHolder(view).apply {
            chatListener = this@ChatFragment
            timeListener = this@ChatFragment
            inputState = inputStates.getOrPut(message.id) { ChatLayoutConfig() }
        }.bind(salesIQChat, message)
        return view
    }

    /** A bot's question asking for a password: the SDK's masked input card, bound to [message]. */
    private fun passwordCard(message: Message): View {
        val view = layoutInflater.inflate(R.layout.siq_item_password_input, chatViewHolder.messagesView, false) as ConstraintLayout
        PasswordInputHolder(view, view, this, inputStates.getOrPut(message.id) { ChatLayoutConfig() }, this).bind(salesIQChat, message)
        return view
    }

    /** A bot's question asking for a telephone number: the SDK's telephone input card, bound to [message]. */
    private fun telephoneCard(message: Message): View {
        val view = layoutInflater.inflate(R.layout.siq_item_telephone_input, chatViewHolder.messagesView, false) as ConstraintLayout
        TelephoneInputHolder(view, view, this, inputStates.getOrPut(message.id) { ChatLayoutConfig() }, this).bind(salesIQChat, message)
        return view
    }

    /** The visitor's answer to a telephone card ([text] and [value]: the country code and number), sent as [submitInput] sends. */
    fun sendInputMessage(text: String, type: Message.MessageType, value: String, respondedMessage: Message.RespondedMessage?) =
        submitInput(text, type, value, respondedMessage)

    /**
     * Sends the visitor's answer [value] to a bot's input card as its message of [type], then syncs the chat
     * ([text] is the answer as the SDK shows it, masked for a password; the chat shows it for the message).
     */
    fun submitInput(text: String, type: Message.MessageType, value: String, respondedMessage: Message.RespondedMessage?) {
        val chat = salesIQChat ?: return
        val messageId = System.currentTimeMillis().toString().also { inputTexts[it] = text }
        viewLifecycleOwner.lifecycleScope.launch {
            repository.sendMessage(
                L_2.b(), chat.chid, chat.visitorid, messageId, null, value,
                type, null, null, respondedMessage, null, null,
            )
            syncMessages()
        }
    }

    companion object {
        const val CHAT_ID = "chid"
        const val CONVERSATION_ID = "visitorid"
        const val STATUS = "status"
        private const val SYNC_INTERVAL_MS = 3_000L

        /** What the chat shows for the visitor's answers to input cards (by message id): submitInput's text, kept while the device's messages are. */
        private val inputTexts = HashMap<String, String>()

        /** The window for [chat]. */
        @JvmStatic
        fun newInstance(chat: SalesIQChat) = ChatFragment().apply {
            arguments = Bundle().apply {
                putString(CHAT_ID, chat.chid)
                putString(CONVERSATION_ID, chat.visitorid)
                putInt(STATUS, chat.status)
            }
        }
    }
}
