/*
 * Stand-in backend's in-memory state (see BackendServer.kt): sessions (web token + u2token, bound to an
 * account at sign-in), accounts with their balances, the SMS codes it "sent", push registration ids,
 * site info, games, banners, notices, transactions and rewards. Records hold the app's own model
 * classes (com.talleren.data.model.response.*) where one fits, so routes send them as they are.
 */
package server

import com.talleren.data.model.response.GPBannerData
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.Notice
import com.talleren.data.model.response.Transaction
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class Session(val token: String, val u2token: String) {
    /** The account signed in on this session; null while anonymous (web token only). */
    @Volatile var loginName: String? = null
}

class Account(val customerId: String, val loginName: String, val mobileNo: String) {
    @Volatile var password: String? = null
    @Volatile var withdrawPassword: String? = null
    @Volatile var nickName: String = loginName
    @Volatile var balance: BigDecimal = BigDecimal.ZERO
    @Volatile var registrationId: String = ""
    @Volatile var signedInBefore = false
    val createdDate: String = now()
    val transactions = CopyOnWriteArrayList<Transaction>()
    val notices = CopyOnWriteArrayList<Notice>()
    /** Area-specific records (rewards, Tongits sign-ups, ...) by a name the area's routes choose. */
    val extra = ConcurrentHashMap<String, Any>()
}

class ServerState {
    val sessions = ConcurrentHashMap<String, Session>()
    /** By loginName. */
    val accounts = ConcurrentHashMap<String, Account>()
    /** The last SMS code sent to each mobile number (what the user would read on the phone). */
    val smsCodes = ConcurrentHashMap<String, String>()
    /** Versions of the static-JS files, sent as site info; the files are /staticJs/... under them. */
    val siteInfo = ConcurrentHashMap(
        mapOf(
            "GAME_JSON" to "1", "BANNER_JSON" to "1", "BLOCK_CONFIG_JSON" to "1", "ENTRY_CONFIG_JSON" to "gp_entry_recommend_1",
            "PROMOTION_JSON" to "1", "TIPTIP_PAID_MATCH_SHOW_FLAG" to "0", "DEPOSIT_ACTIVITY_PAY_TYPE_SWITCH" to "0",
            "UNAPPROVED_GAME_SWITCH" to "0", "EFFECTIVE_TIME" to "2024-01-01 00:00:00", "google_client_id" to "gamezone-standin.apps.example"
        )
    )
    val games = CopyOnWriteArrayList<GameData>()
    val banners = CopyOnWriteArrayList<GPBannerData>()
    /** Area-wide records (reward configs, matches, ...) by a name the area's routes choose. */
    val extra = ConcurrentHashMap<String, Any>()
    private val ids = AtomicInteger(100000)

    fun nextId(): Int = ids.incrementAndGet()

    fun newSession(): Session = Session(UUID.randomUUID().toString(), UUID.randomUUID().toString()).also { sessions[it.token] = it }

    /** Accounts without a number (Google / Facebook sign-ups) are never found by number. */
    fun accountByMobile(mobileNo: String): Account? = mobileNo.takeIf { it.isNotEmpty() }?.let { m -> accounts.values.firstOrNull { it.mobileNo == m } }

    fun register(mobileNo: String): Account {
        val id = nextId()
        return Account(id.toString(), "gz$id", mobileNo).also { accounts[it.loginName] = it }
    }

    /** Ends every session of [loginName] (the server forcing the user offline). */
    fun expireSessions(loginName: String) {
        sessions.values.removeIf { it.loginName == loginName }
    }
}

fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
