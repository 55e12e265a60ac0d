/*
 * Stand-in backend routes of notices and history (see BackendServer.kt): the inbox (type-1 notices of
 * the account), the notice board (type-2 notices), reading one (noticeStatus 0 -> 1), the unread count,
 * deleting all inbox messages, the account's transaction records paged and filtered by type,
 * status and date with one record's bill detail (its channel, if any, is Account.extra["channel:<businessId>"]), the account's bets paged and filtered by platform and
 * date, and the game platforms (those of the games held). State: Account.notices, Account.transactions,
 * Account.extra["bets"].
 */
package server

import com.talleren.data.api.API
import com.talleren.data.model.response.BetHistory
import com.talleren.data.model.response.BetHistoryData
import com.talleren.data.model.response.BillDetail
import com.talleren.data.model.response.Notice
import com.talleren.data.model.response.Platforms
import com.talleren.data.model.response.QueryData
import com.talleren.data.model.response.TransactionData
import java.util.concurrent.CopyOnWriteArrayList

object NoticeRoutes {
    const val INBOX = 1
    const val BOARD = 2

    private fun p(api: API) = api.path!!

    private fun Account.inbox() = notices.filter { it.type == INBOX }.sortedByDescending { it.sendTime }

    /** A notice for [a]'s inbox or board; unread (noticeStatus 0) until the app reads it. */
    fun add(a: Account, type: Int, title: String, content: String = "", describe: String = "", skipUrl: String = ""): Notice {
        val id = Backend.state.nextId()
        val time = now()
        return Notice(
            id = id, type = type, status = 0, noticeStatus = 0, messageId = id, title = title, content = content,
            sendTime = time, skipUrl = skipUrl, platformCode = "", gameId = "", remark = "", productName = "C66",
            createTime = time, updateTime = time, describeContent = describe
        ).also { a.notices += it }
    }

    /** The bets [a] has placed (what queryBetList pages through). */
    @Suppress("UNCHECKED_CAST")
    fun bets(a: Account) = a.extra.getOrPut("bets") { CopyOnWriteArrayList<BetHistory>() } as MutableList<BetHistory>

    private fun page(list: List<Notice>, pageNo: Int, pageSize: Int): List<Notice> =
        list.drop((pageNo - 1).coerceAtLeast(0) * pageSize).take(pageSize)

    /** The app sends dates as "yyyy/MM/dd HH:mm:ss"; records keep "yyyy-MM-dd HH:mm:ss". */
    private fun day(date: String?) = date.orEmpty().replace('/', '-')

    private fun pages(rows: Int, size: Int) = if (size <= 0) 0 else (rows + size - 1) / size

    fun install() {
        val r = Backend.routes
        r[p(API.GET_INBOX)] = { req ->
            val a = req.account()
            val pageNo = req.json.get("pageNo")?.asInt ?: 1
            val size = req.json.get("pageSize")?.asInt ?: 20
            val all = a.inbox()
            ok(QueryData(pageNo, size, pages(all.size, size), all.size, data = null, records = page(all, pageNo, size), total = all.size, pages = pages(all.size, size)))
        }
        r[p(API.QUERY)] = { req ->
            val a = req.account()
            val pageNo = req.json.get("pageNo")?.asInt ?: 1
            val size = req.json.get("pageSize")?.asInt ?: 20
            val all = a.notices.filter { it.type == BOARD }.sortedByDescending { it.createTime }
            ok(QueryData(pageNo, size, pages(all.size, size), all.size, data = page(all, pageNo, size), records = null, total = all.size, pages = pages(all.size, size)))
        }
        r[p(API.INBOX_READ)] = { req ->
            val a = req.account()
            val id = req.json.get("id")?.asInt ?: 0
            val n = a.notices.firstOrNull { it.id == id } ?: throw ApiFail("GW_870001", "Message not found")
            a.notices[a.notices.indexOf(n)] = n.copy(noticeStatus = 1)
            ok(true)
        }
        r[p(API.INBOX_UNREAD)] = { req -> ok(req.account().inbox().count { it.noticeStatus == 0 }) }
        r[p(API.DELETE_ALL)] = { req ->
            val a = req.account()
            a.notices.removeIf { it.type == INBOX }
            ok(true)
        }
        // billDate "yyyy-MM-dd HH:mm:ss" compared as text with the request's begin/end dates.
        r[p(API.QUERY_CUST_BILL)] = { req ->
            val a = req.account()
            val types = req.json.getAsJsonArray("billTypes")?.map { it.asString }
            val statuses = req.json.getAsJsonArray("statuses")?.map { it.asString }
            val begin = day(req.str("beginDate"))
            val end = day(req.str("endDate")).let { if (it.length == 10) "$it 23:59:59" else it }
            val pageNo = req.json.get("pageNo")?.asInt ?: 1
            val size = req.json.get("pageSize")?.asInt ?: 20
            val all = a.transactions.filter {
                (types == null || it.billType in types) && (statuses == null || it.status.toString() in statuses) &&
                    it.billDate >= begin && (end.isEmpty() || it.billDate <= end)
            }.sortedByDescending { it.billDate }
            ok(TransactionData(all.drop((pageNo - 1) * size).take(size), pageNo, size, pages(all.size, size), all.size))
        }
        r[p(API.BILL_DETAIL)] = { req ->
            val id = req.str("businessId")
            val t = req.account().transactions.firstOrNull { it.businessId == id && it.billType == req.str("billType") }
                ?: throw ApiFail("GW_870002", "Bill not found")
            ok(BillDetail(amount = t.amount, businessId = t.businessId, businessType = req.account().extra["channel:$id"] as? String, status = t.status, time = t.billDate))
        }
        // betTime "yyyy-MM-dd HH:mm:ss" compared as text with the request's dates; an empty platFormCodes list means every platform.
        r[p(API.QUERY_BET_LIST)] = { req ->
            val codes = req.json.getAsJsonArray("platFormCodes")?.map { it.asString }.orEmpty()
            val begin = day(req.str("beginDate"))
            val end = day(req.str("endDate"))
            val pageNo = req.json.get("pageNo")?.asInt ?: 1
            val size = req.json.get("pageSize")?.asInt ?: 20
            val all = bets(req.account()).filter {
                (codes.isEmpty() || it.platformId in codes) && it.betTime >= begin && (end.isEmpty() || it.betTime <= end)
            }.sortedByDescending { it.betTime }
            ok(BetHistoryData(all.drop((pageNo - 1) * size).take(size), pageNo, size, pages(all.size, size), all.size))
        }
        r[p(API.QUERY_PLATFORMS_V2)] = { req ->
            req.account()
            ok(Backend.state.games.distinctBy { it.platformId }.map { Platforms(it.platformId, it.platformName) })
        }
    }
}
