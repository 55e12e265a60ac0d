/*
 * Supplies the SQL for one of a set of Room shared statements over the messages, articles and
 * article_categories tables. The constructor's queryType picks the statement, and createQuery
 * returns that fixed text for the caller to bind and run.
 */
package app.chat.sync;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class MessageArticleSqlQuery extends SharedSQLiteStatement {
    /**
     * Final, so an instance always yields the same SQL. The number and order of bind arguments
     * depend on this value.
     */
    public final int queryType;

    public MessageArticleSqlQuery(RoomDatabase database, int queryType) {
        super(database);
        this.queryType = queryType;
    }

    @Override
    public final String createQuery() {
        // Types 0 to 24 map to specific statements, and every other value, negative ones included,
        // falls to the default article update.
        switch (this.queryType) {
            case 0:
                return "UPDATE messages SET r_chat_id = ? WHERE chat_id = ?";
            case 1:
                return "UPDATE messages SET conversation_id = ?, chat_id = ?, r_chat_id = ? WHERE acknowledgement_key = ?";
            case 2:
                return "UPDATE messages SET extras = ? WHERE chat_id = ? AND message_id = ?";
            case 3:
                return "UPDATE messages SET responded_message = ? WHERE chat_id = ? AND message_id = ?";
            case 4:
                return "UPDATE messages SET is_typing = ? WHERE chat_id = ? AND message_id = ?";
            case 5:
                return "UPDATE messages SET meta = ? WHERE acknowledgement_key = ? AND message_id = ?";
            case 6:
                return "DELETE FROM messages WHERE chat_id = ?";
            case 7:
                return "DELETE FROM messages WHERE chat_id = ? AND message_id = ?";
            case 8:
                return "DELETE FROM messages WHERE chat_id = ? AND client_time < ?";
            case 9:
                return "DELETE FROM messages WHERE chat_id = ? AND message_type = ?";
            case 10:
                return "UPDATE messages SET display_name = ? WHERE r_chat_id = ? AND sender = ?";
            case 11:
                // Soft-deletes a message: it stays in place, but its message becomes '{}' and its
                // formatted_message becomes null.
                return "UPDATE messages SET is_deleted = ?, deleted_time = ?, message = '{}', formatted_message = null WHERE (chat_id = ? AND message_uid = ?)";
            case 12:
                // The second bound value acts only as a guard. If it is bound to null, no row
                // matches and nothing changes.
                return "UPDATE messages SET status = ? WHERE ? IS NOT NULL AND chat_id = ? AND message_id = ?";
            case 13:
                return "UPDATE messages SET status = ? WHERE conversation_id = ? AND message_type = ?";
            case 14:
                return "UPDATE messages SET status = ? WHERE acknowledgement_key = ? AND message_type = ?";
            case 15:
                // Matches by chat_id or conversation_id depending on which guard is non-null, so
                // each key is bound twice. For example, binding a chat id with a null conversation
                // id matches on chat_id only. Rows qualify either by message_uid or by server_time
                // at or before the bound value.
                return "UPDATE messages SET read_status = ? WHERE ((? IS NOT NULL AND chat_id = ?) OR (? IS NOT NULL AND conversation_id = ?)) AND status = ? AND (message_uid = ? OR server_time <= ?)";
            case 16:
                // Unlike type 15, the time bound here is strict: rows with server_time equal to
                // the bound value are left untouched.
                return "UPDATE messages SET read_status = ? WHERE chat_id = ? AND status = ? AND server_time < ?";
            case 17:
                // Moves every message from one chat_id to another; the new id is bound first.
                return "UPDATE messages SET chat_id = ? WHERE chat_id = ?";
            case 18:
                return "DELETE FROM articles";
            case 19:
                return "DELETE FROM article_categories";
            case 20:
                // Keeps any article that has a last_viewed_time, a
                // recently_viewed_time_from_search or a rated_type, and deletes the rest.
                return "DELETE FROM articles WHERE last_viewed_time IS NULL AND recently_viewed_time_from_search IS NULL AND rated_type IS NULL";
            case 21:
                return "DELETE FROM articles WHERE id = ?";
            case 22:
                return "UPDATE articles SET last_viewed_time = ? WHERE id = ?";
            case 23:
                return "UPDATE articles SET rated_type = ? WHERE id = ?";
            case 24:
                return "UPDATE articles SET stats = ? WHERE id = ?";
            default:
                // Also reached by any out-of-range queryType, so an unexpected value silently
                // selects this update.
                return "UPDATE articles SET recently_viewed_time_from_search = ? WHERE id = ?";
        }
    }
}
