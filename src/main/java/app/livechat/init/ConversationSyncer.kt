package app.livechat.init

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.zoho.livechat.android.provider.MobilistenInitProvider

/** The chat SDK's local database: the conversations this device knows. */
object ConversationSyncer {
    private class Helper(context: Context) : SQLiteOpenHelper(context, "siq_chat.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE SIQ_CONVERSATIONS (CHATID TEXT PRIMARY KEY, VISITORID TEXT, RCHATID TEXT, " +
                    "STATUS INTEGER, DRAFT TEXT, LMTIME INTEGER, SYNC_TIME INTEGER, BOTTOM_SYNC_TIME INTEGER, " +
                    "UN_SYNCED_TIME_LIST TEXT, SHOW_QUEUE INTEGER, QUEUEPOSITION INTEGER, " +
                    "QUEUE_START_TIME INTEGER, QUEUE_END_TIME INTEGER, WAITING_TIMER_START_TIME INTEGER)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    private var helper: Helper? = null

    /** The open database, or null before the SDK has an application. */
    @Synchronized
    fun database(context: Context? = MobilistenInitProvider.application()): SQLiteDatabase? {
        if (helper == null && context != null) helper = Helper(context.applicationContext)
        return helper?.writableDatabase
    }

    /** Runs a query given as SQL with its arguments; null when there is no database. */
    @JvmStatic
    fun executeRawQuery(sql: String, args: Array<String>?): Cursor? = database()?.rawQuery(sql, args)
}
