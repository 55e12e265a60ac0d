package com.gz.main.game.chatui

import android.content.ClipboardManager
import android.content.Context
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import org.robolectric.annotation.Config
import android.widget.TextView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import app.messages.MessageRepository
import chat.ui.ChatFragment
import chat.ui.ImageViewerFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.gz.main.game.MainActivity
import com.gz.main.game.chat.ChatSdkRule
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.SoLoaderTestMode
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import com.zoho.livechat.android.ui.activities.ChatActivity
import jwt.auth.session.AuthManager
import models.AuthType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * M2-M6 from the program's start: support in the header opens the chat window, where a new player starts a chat and the player sends a
 * message (Send, the keyboard's action) and sees the agent's reply, answers a bot's input cards, sends a picture, opens files, copies or
 * deletes a message, and ends and rates the chat.
 */
@RunWith(RobolectricTestRunner::class)
class ChatWindowStartTest : SoLoaderTestMode() {
    private val chat = ChatSdkRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(BackendRule()).around(chat).around(compose)

    /** Runs the main looper until [done] holds; fails after 20 s. */
    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Starts the program signed out, taps support (the signed-out header's rightmost button), and in
     * the chat window that opens taps the player's chat [chid] (the only one); returns the window once
     * it shows the chat's first message [first].
     */
    private fun openChat(first: String, controllerOut: (ActivityController<ChatActivity>) -> Unit): ChatFragment {
        val started = chat.openSupport(compose)
        val controller = Robolectric.buildActivity(ChatActivity::class.java, started).setup().also(controllerOut)
        val activity = controller.get()
        val conversations = activity.conversationsView!!
        until("the player's chats to be listed") { conversations.childCount > 0 }
        conversations.getChildAt(0).performClick()
        until("the chat window to open") { activity.supportFragmentManager.findFragmentById(R.id.siq_chat_container)?.view != null }
        val window = activity.supportFragmentManager.findFragmentById(R.id.siq_chat_container) as ChatFragment
        until("the chat's first message") { shown(window).firstOrNull() == first }
        return window
    }

    /** Taps [view] as a finger would: the touch goes to whatever the window shows on top at the view's centre. */
    private fun tap(view: View) {
        until("the view to be laid out") { view.isShown && view.width > 0 }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Long-presses the message [text] in [window]; returns the actions offered. */
    private fun actionsOn(window: ChatFragment, text: String): List<String> {
        window.chatViewHolder.messagesView.children.first { (it as TextView).text == text }.performLongClick()
        val menu = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        return (0 until menu.adapter.count).map { menu.adapter.getItem(it).toString() }
    }

    private fun shown(window: ChatFragment) = window.chatViewHolder.messagesView.children.filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /** M3 on a 320x470 dp screen: a tap on Send sends the typed text. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun supportOpensTheChatWhereATypedMessageReachesTheAgentAndTheReplyShows() {
        chat.start()
        assertTrue(AuthManager.loginBlocking(SalesIQJWTAuth("player-42-jwt"), AuthType.Initialisation).isSuccess)
        val conversation = chat.server.addConversation("player-42-jwt", "Where is my deposit?", chid = "m3-chat")
        var controller: ActivityController<ChatActivity>? = null
        try {
            val window = openChat("Where is my deposit?") { controller = it }
            window.chatViewHolder.msgEditText.setText("It was 500 pesos")
            tap(window.chatViewHolder.sendButton)
            until("the chat service to get the message") { conversation.messages.any { it.text == "It was 500 pesos" } }
            chat.server.agentReply(conversation.id, "Let me check.")
            until("the agent's reply") { "Let me check." in shown(window) }

            assertEquals(listOf("Where is my deposit?", "It was 500 pesos", "Let me check."), shown(window))
            assertEquals("", window.chatViewHolder.msgEditText.text.toString())
        } finally {
            controller?.close()
        }
    }

    /**
     * M2 and M3 for a new player (no earlier chat; the device's visitor registered at the SDK's start), on a larger screen: support opens
     * the chat window at once; the typed question (a tap on Send) starts the conversation, the agent's reply shows, and the keyboard's
     * action sends too. Back, the list shows the chat, answered (no other visitor's); "New chat" starts another.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aNewPlayerStartsAChatFromSupport() {
        chat.start()
        chat.server.addConversation("player-7-jwt", "Someone else's chat")
        var controller: ActivityController<ChatActivity>? = null
        try {
            controller = Robolectric.buildActivity(ChatActivity::class.java, chat.openSupport(compose)).setup()
            val activity = controller.get()
            fun window() = activity.supportFragmentManager.findFragmentById(R.id.siq_chat_container) as? ChatFragment
            until("the chat window to open") { window()?.view != null }
            val window = window()!!
            window.chatViewHolder.msgEditText.setText("How do I withdraw?")
            tap(window.chatViewHolder.sendButton)
            until("the conversation to start") { chat.server.conversations.values.any { it.question == "How do I withdraw?" } }
            val visitor = chat.server.visitors.values.single()
            val conversation = chat.server.conversations.values.single { it.visitor == visitor.jwt }
            assertEquals(listOf("How do I withdraw?"), conversation.messages.map { it.text })
            chat.server.agentReply(conversation.id, "Open the wallet.")
            until("the agent's reply") { shown(window) == listOf("How do I withdraw?", "Open the wallet.") }
            window.chatViewHolder.msgEditText.setText("Thanks")
            window.chatViewHolder.msgEditText.onEditorAction(EditorInfo.IME_ACTION_DONE)
            until("the keyboard's action to send") { conversation.messages.any { it.text == "Thanks" } }

            activity.onBackPressedDispatcher.onBackPressed()
            val listed = ViewModelProvider(activity)[ConversationsViewModel::class.java].conversationsLive
            until("the list to show the chat") { activity.conversationsView!!.childCount == 1 && listed.value?.singleOrNull()?.status == 2 }
            tap((activity.conversationsView!!.parent as ViewGroup).children.first { (it as? TextView)?.text == activity.getString(R.string.siq_new_chat) })
            until("a new chat window") { window()?.let { it !== window && it.view != null } == true }
            window()!!.chatViewHolder.msgEditText.setText("And deposits?")
            tap(window()!!.chatViewHolder.sendButton)
            until("the second conversation") { chat.server.conversations.values.count { it.visitor == visitor.jwt } == 2 }
        } finally {
            controller?.close()
        }
    }

    /** M3: a bot asks for an email in a form card; submitting it empty shows the card's error and sends nothing, a valid email reaches the chat service. */
    @Test
    fun theBotsEmailCardRefusesAnEmptyEmailAndSendsAValidOne() =
        botsCardRefusesThenSends("email", "What is your email?", "", R.string.siq_input_email_error, "player42@example.com", "player42@example.com")

    /** M3: the bot's name card refuses a name of only spaces and sends a name without its surrounding spaces. */
    @Test
    fun theBotsNameCardRefusesABlankNameAndSendsItTrimmed() =
        botsCardRefusesThenSends("name", "What is your name?", "   ", R.string.siq_input_name_error, " Juan Dela Cruz ", "Juan Dela Cruz")

    /** M3: the bot's password card refuses an empty password and sends the typed one (the card's submit row). */
    @Test
    fun theBotsPasswordCardRefusesAnEmptyPasswordAndSendsIt() =
        botsCardRefusesThenSends("password", "Your account password?", "", R.string.siq_input_password_error, "s3cret pass", "s3cret pass", R.id.input_submit_container, shows = "********")

    /** M3: the bot's telephone card refuses a number that is not one and sends a valid one with the country code (the device's, "+1" here). */
    @Test
    fun theBotsTelephoneCardRefusesABadNumberAndSendsAValidOne() =
        botsCardRefusesThenSends("tel", "Your phone number?", "12345", R.string.siq_invalid_phone, "9876543210", "+1 9876543210", R.id.siq_submit_layout,
            R.id.siq_action_container, R.id.siq_telephone_number_et, R.id.siq_chat_card_error_value)

    /** M3: a bot's telephone card that fills in the player's number and its country code sends them as shown when submitted untouched. */
    @Test
    fun theBotsPrefilledTelephoneCardSendsItsCountryCode() {
        chat.start()
        assertTrue(AuthManager.loginBlocking(SalesIQJWTAuth("player-42-jwt"), AuthType.Initialisation).isSuccess)
        val conversation = chat.server.addConversation("player-42-jwt", "I changed my number", chid = "m3-tel-chat")
        val asked = chat.server.botAsks(conversation.id, "Is this your phone number?", "tel", "Type here")
        val card = mapOf("type" to "tel", "placeholder" to "Type here", "value" to "+919876543210", "countryCode" to "+91")
        conversation.messages[conversation.messages.indexOf(asked)] = asked.copy(meta = mapOf("inputCard" to card))
        var controller: ActivityController<ChatActivity>? = null
        try {
            val shown = openChat("I changed my number") { controller = it }.chatViewHolder.messagesView
            until("the bot's tel card") { shown.findViewById<View>(R.id.siq_action_container)?.visibility == View.VISIBLE }
            assertEquals("+91" to "9876543210", shown.findViewById<TextView>(R.id.siq_telephone_tv_cc)!!.text.toString() to shown.findViewById<TextView>(R.id.siq_telephone_number_et)!!.text.toString())
            shown.findViewById<View>(R.id.siq_submit_layout)!!.performClick()
            until("the chat service to get the number") { conversation.messages.size == 3 }
            assertEquals("+91 9876543210", conversation.messages.last().text)
        } finally {
            controller?.close()
        }
    }

    /**
     * A bot asks [question] in an input card of [type]; submitting [bad] (with the card's [submit] view) shows
     * the card's error [error] and sends nothing, submitting [good] reaches the chat service as [sent] and the chat shows it as [shows].
     * [row], [box] and [errorLine] are the card's input row, text box and error line.
     */
    private fun botsCardRefusesThenSends(
        type: String, question: String, bad: String, error: Int, good: String, sent: String, submit: Int = R.id.card_submit_button,
        row: Int = R.id.input_edit_container, box: Int = R.id.input_edit_text, errorLine: Int = R.id.input_error_message, shows: String = sent,
    ) {
        val app = chat.start()
        assertTrue(AuthManager.loginBlocking(SalesIQJWTAuth("player-42-jwt"), AuthType.Initialisation).isSuccess)
        val conversation = chat.server.addConversation("player-42-jwt", "I forgot my password", chid = "m3-form-chat")
        var controller: ActivityController<ChatActivity>? = null
        try {
            // Listed while waiting; the bot picks the chat up while its window is open.
            val card = openChat("I forgot my password") { controller = it }.chatViewHolder.messagesView
            chat.server.botAsks(conversation.id, question, type, "Type here")
            until("the bot's $type card") { card.findViewById<View>(row)?.visibility == View.VISIBLE }
            card.findViewById<TextView>(box)!!.text = bad
            card.findViewById<View>(submit)!!.performClick()
            val errorView = card.findViewById<TextView>(errorLine)!!
            assertEquals(View.VISIBLE to app.getString(error), errorView.visibility to errorView.text.toString())

            card.findViewById<TextView>(box)!!.text = good
            card.findViewById<View>(submit)!!.performClick()
            until("the chat service to get the $type") { conversation.messages.any { it.text == sent } }
            assertEquals(listOf("I forgot my password", question, sent), conversation.messages.map { it.text })
            until("the chat to show the $type as $shows") { card.children.filterIsInstance<TextView>().map { it.text.toString() }.toList() == listOf("I forgot my password", shows) }
        } finally {
            controller?.close()
        }
    }

    /** M5: a long press on a message offers copy and, as the chat service's settings allow message deletion (fetched at the SDK's start), delete on the player's own. */
    @Test
    fun aMessageIsCopiedAndDeletedFromTheChatWindow() {
        val app = chat.start()
        assertTrue(AuthManager.loginBlocking(SalesIQJWTAuth("player-42-jwt"), AuthType.Initialisation).isSuccess)
        val conversation = chat.server.addConversation("player-42-jwt", "Hello", chid = "m5-chat")
        chat.server.agentReply(conversation.id, "Hi, how can I help?")
        var controller: ActivityController<ChatActivity>? = null
        try {
            val window = openChat("Hello") { controller = it }
            window.chatViewHolder.msgEditText.setText("Sorry, wrong chat")
            window.chatViewHolder.sendButton.performClick()
            // The message can be deleted once the chat service has given it its time (the window's sync).
            val local = MessageRepository.getInstance(app).messageLocalSource
            until("the sent message to be synced") {
                runBlocking { local.loadMessages("m5-chat", null).data!!.first() }.any { it.content == "Sorry, wrong chat" && it.time.serverTime > 0 }
            }
            until("the synced message to show") { shown(window).size == 3 }

            fun act(text: String, action: String) {
                window.chatViewHolder.messagesView.children.first { (it as TextView).text == text }.performLongClick()
                val menu = (ShadowDialog.getLatestDialog() as AlertDialog).listView
                val i = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == action }
                menu.performItemClick(menu.adapter.getView(i, null, menu), i, menu.adapter.getItemId(i))
            }
            assertEquals(listOf("Copy"), actionsOn(window, "Hi, how can I help?"))
            act("Hi, how can I help?", "Copy")
            val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            assertEquals("Hi, how can I help?", clipboard.primaryClip!!.getItemAt(0).text.toString())

            act("Sorry, wrong chat", "Delete")
            until("the message to leave the window") { shown(window) == listOf("Hello", "Hi, how can I help?") }
            assertEquals(listOf("Hello", "Hi, how can I help?"), conversation.messages.map { it.text })
        } finally {
            controller?.close()
        }
    }

    /**
     * M4: the player attaches a picture from the file picker; the chat service gets its bytes and the chat shows it by name.
     * A tap on it opens the image viewer on the picture, whose share hands it to other apps and whose toolbar a tap on the picture hides
     * and shows; back closes the viewer.
     * A file of 51,200,000 bytes or more is refused with a toast and not sent.
     */
    @Test
    fun aPickedPictureIsSentToTheChat() {
        val app = chat.start()
        assertTrue(AuthManager.loginBlocking(SalesIQJWTAuth("player-42-jwt"), AuthType.Initialisation).isSuccess)
        val conversation = chat.server.addConversation("player-42-jwt", "Here is my receipt", chid = "m4-chat")
        val picture = java.io.File(app.filesDir, "receipt.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 0, -1, 1)) }
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        var controller: ActivityController<ChatActivity>? = null
        try {
            val window = openChat("Here is my receipt") { controller = it }
            val activity = shadowOf(controller!!.get())
            fun pick(file: java.io.File) {
                window.chatViewHolder.attachButton.performClick()
                val picker = activity.nextStartedActivityForResult
                assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
                activity.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            }
            val video = java.io.File(app.filesDir, "big.mp4").apply { java.io.RandomAccessFile(this, "rw").use { it.setLength(51_200_000) } }
            pick(video)
            until("the size warning") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.livechat_max_chat_file_upload_limit_error) }
            pick(picture)
            until("the chat service to get the picture") { conversation.messages.any { it.file != null } }
            val sent = conversation.messages.single { it.file != null }.file!!  // the big file was never sent
            assertEquals("receipt.png" to "image/png", sent.name to sent.type)
            assertTrue(picture.readBytes().contentEquals(sent.bytes))
            until("the picture to show in the chat") { shown(window) == listOf("Here is my receipt", "receipt.png") }
            // A tap on it opens the image viewer on the picture; its back arrow closes it.
            window.chatViewHolder.messagesView.getChildAt(1).performClick()
            until("the image viewer") { runCatching { (controller!!.get().supportFragmentManager.findFragmentById(R.id.siq_chat_container) as ImageViewerFragment).pageAdapter.count == 1 }.getOrDefault(false) }
            val viewer = controller!!.get().supportFragmentManager.findFragmentById(R.id.siq_chat_container) as ImageViewerFragment
            val page = viewer.viewModel.images.value[viewer.imagePager.currentItem]
            assertTrue(picture.readBytes().contentEquals(page.imageFile!!.readBytes()))
            // Its menu's share offers the picture to other apps through the file provider.
            // (FileProvider keeps its roots in a static map, which an earlier test's start filled with that test's cache dir.)
            (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
            viewer.toolbar.menu.performIdentifierAction(R.id.siq_image_share, 0)
            var chooser: Intent? = null
            until("the share sheet") { chooser = activity.nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }; chooser != null }
            val shared = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
            assertTrue(picture.readBytes().contentEquals(app.contentResolver.openInputStream(shared)!!.readBytes()))
            // A tap on the picture hides the toolbar, another shows it again.
            val picturePage = viewer.imagePager.getChildAt(0).findViewById<View>(R.id.zsalesiq_imgView)!!
            picturePage.performClick()
            until("the toolbar to hide") { viewer.toolbar.visibility == View.INVISIBLE }
            picturePage.performClick()
            until("the toolbar to show") { viewer.toolbar.visibility == View.VISIBLE }
            viewer.toolbar.children.filterIsInstance<android.widget.ImageButton>().first().performClick()
            until("the viewer to close") { controller!!.get().supportFragmentManager.findFragmentById(R.id.siq_chat_container) === window }
        } finally {
            controller?.close()
        }
    }

    /** M4: a file the player sent and one the agent sent (fetched from the chat service first) open with the device's viewer, through the SDK's file provider. */
    @Test
    fun aSentAndAReceivedFileOpenWithTheDevicesViewer() {
        val app = chat.start()
        assertTrue(AuthManager.loginBlocking(SalesIQJWTAuth("player-42-jwt"), AuthType.Initialisation).isSuccess)
        val conversation = chat.server.addConversation("player-42-jwt", "My statement", chid = "m4-file-chat")
        val statement = java.io.File(app.filesDir, "statement.pdf").apply { writeBytes("%PDF-1.4 mine".toByteArray()) }
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        // (FileProvider keeps its roots in a static map, which an earlier test's start filled with that test's cache dir.)
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        var controller: ActivityController<ChatActivity>? = null
        try {
            val window = openChat("My statement") { controller = it }
            val activity = shadowOf(controller!!.get())
            fun opens(name: String, bytes: ByteArray) {
                window.chatViewHolder.messagesView.children.first { (it as TextView).text == name }.performClick()
                var view: Intent? = null
                until("$name to open") { view = activity.nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }; view != null }
                assertEquals("application/pdf", view!!.type)
                assertEquals(app.packageName + ".siqfileprovider", view!!.data!!.authority)
                assertTrue(bytes.contentEquals(app.contentResolver.openInputStream(view!!.data!!)!!.readBytes()))
            }
            window.chatViewHolder.attachButton.performClick()
            activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(statement)))
            until("the sent file to show") { "statement.pdf" in shown(window) }
            opens("statement.pdf", statement.readBytes())

            chat.server.agentFile(conversation.id, "terms.pdf", "application/pdf", "%PDF-1.4 terms".toByteArray())
            until("the agent's file to show") { "terms.pdf" in shown(window) }
            opens("terms.pdf", "%PDF-1.4 terms".toByteArray())
        } finally {
            controller?.close()
        }
    }

    /** M6: the player ends the chat (after confirming), rates it and has its transcript mailed to an address typed in. */
    @Test
    fun theChatIsEndedAndRated() {
        chat.start()
        assertTrue(AuthManager.loginBlocking(SalesIQJWTAuth("player-42-jwt"), AuthType.Initialisation).isSuccess)
        val conversation = chat.server.addConversation("player-42-jwt", "Thanks, solved", chid = "m6-chat")
        var controller: ActivityController<ChatActivity>? = null
        try {
            val window = openChat("Thanks, solved") { controller = it }
            window.chatViewHolder.endChatButton.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            until("the chat to end") { window.chatViewHolder.ratingView.visibility == View.VISIBLE }
            assertEquals("ended", conversation.status)
            assertEquals(View.GONE, window.chatViewHolder.inputView.visibility)

            window.chatViewHolder.likeButton.performClick()
            until("the rating to be sent") { window.chatViewHolder.ratingView.visibility == View.GONE }
            assertEquals("true", conversation.rating)

            window.chatViewHolder.transcriptButton.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            (dialog.findViewById<android.widget.FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as android.widget.EditText).setText("player42@example.com")
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            until("the transcript to be sent") { ShadowToast.getTextOfLatestToast() == window.getString(R.string.zohochat_transcript_email_success) }
            assertEquals(listOf("player42@example.com"), conversation.transcriptEmails)
        } finally {
            controller?.close()
        }
    }
}
