/*
 * Exposes the SIQ_CONVERSATIONS table through ContentProvider. Each query, insert, update and
 * delete first checks the URI with table, then runs on the database that ConversationSyncer opens
 * from this provider's context.
 */
package app.livechat.init

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/** Serves the chat SDK's conversations table ([SyncUris.conversations]) to content resolvers. */
class ConversationsProvider : ContentProvider() {
    override fun onCreate(): Boolean = true

    private fun table(uri: Uri): String {
        // Any URI with another authority or path throws IllegalArgumentException instead of
        // returning an empty result.
        require(uri.authority == SyncUris.AUTHORITY && uri.pathSegments.firstOrNull() == "conversations") { "Unknown URI $uri" }
        return "SIQ_CONVERSATIONS"
    }

    /**
     * Throws when ConversationSyncer returns no database, which happens while neither a helper nor
     * a context exists.
     */
    private fun db() = ConversationSyncer.database(context) ?: throw IllegalStateException("no database")

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        db().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // SQLiteDatabase.insert returns -1 on failure, which is reported as a null Uri. Otherwise
        // the new row id is appended, so row 7 gives conversations/7.
        val id = db().insert(table(uri), null, values)
        return if (id == -1L) null else Uri.withAppendedPath(uri, id.toString())
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        db().update(table(uri), values, selection, selectionArgs)

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        db().delete(table(uri), selection, selectionArgs)

    override fun getType(uri: Uri): String? = null
}
