package chat.ui.holders

import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import com.zoho.livechat.android.R

/** The chat window's views: the messages, the message box and its send button. */
class ChatViewHolder(context: Context) {
    @JvmField
    val messagesView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    @JvmField
    val msgEditText = EditText(context).apply {
        id = R.id.siq_text_input_view
        setHint(R.string.siq_hint_type_message)
        imeOptions = android.view.inputmethod.EditorInfo.IME_ACTION_DONE
        isSingleLine = true
    }

    @JvmField
    val sendButton = Button(context).apply {
        id = R.id.siq_send_button
        setText(R.string.siq_send)
    }

    /** Opens the file picker: the picked file is sent to the chat. */
    @JvmField
    val attachButton = Button(context).apply { setText(R.string.siq_attach) }

    @JvmField
    val endChatButton = Button(context).apply { setText(R.string.siq_end_chat) }

    /** Shown once the chat has ended: like or dislike the chat. */
    @JvmField
    val likeButton = Button(context).apply { setText(R.string.siq_rating_like) }

    @JvmField
    val dislikeButton = Button(context).apply { setText(R.string.siq_rating_dislike) }

    @JvmField
    val ratingView = LinearLayout(context).apply {
        visibility = android.view.View.GONE
        addView(android.widget.TextView(context).apply { setText(R.string.siq_rating_title) })
        addView(likeButton)
        addView(dislikeButton)
    }

    /** Shown once the chat has ended: mail the chat's transcript. */
    @JvmField
    val transcriptButton = Button(context).apply {
        visibility = android.view.View.GONE
        setText(R.string.siq_email_transcript)
    }

    /** The attach button, the message box and its send button. */
    @JvmField
    val inputView = LinearLayout(context).apply {
        addView(attachButton)
        addView(msgEditText, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        addView(sendButton)
    }

    /** The window: end chat on top, the messages, then the rating and the transcript button (once ended) or the box and the button. */
    @JvmField
    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(android.graphics.Color.WHITE)
        addView(endChatButton)
        addView(ScrollView(context).apply { addView(messagesView) }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        addView(ratingView)
        addView(transcriptButton)
        addView(inputView)
    }
}
