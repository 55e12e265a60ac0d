package app.livechat.init

import android.net.Uri

/** Content URIs of the chat SDK's local tables, served by [ConversationsProvider]. */
object SyncUris {
    const val AUTHORITY = "com.gz.main.game.livechat"

    /** The SIQ_CONVERSATIONS table. */
    @JvmField
    val conversations: Uri = Uri.parse("content://$AUTHORITY/conversations")
}
