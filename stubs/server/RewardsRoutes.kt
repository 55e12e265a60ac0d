/*
 * Stand-in backend routes of rewards (see BackendServer.kt): the account's vouchers (bonus chips) with
 * the bonus balance they add up to (/stake/listAndBalance), and redeeming a voucher code
 * (/voucher/exchangeCdk): a code the server knows (codes, set by a test) gives the account a new
 * voucher once; an unknown or used code is refused. State: a RewardsRecord in Account.extra["rewards"].
 * Deposit-bound bonuses (wager rewards, /customerTask/deposit/bounds/...): each needs a turnover
 * (minBetAmount) before it can be received into the balance; statistics lists the ones not received,
 * details all of them (received ones first, newest first; status as the app's HistoryWagerType: 1 ready, 2 received, 3 expired). The carnival (/carnival/...): the tasks a test sets in [carnival]; check-in
 * tasks (type 3) count the days the user checked in (once a day), other tasks the progress a test
 * gives; a finished task's prize is received once, as a voucher.
 */
package server

import com.talleren.data.api.API
import com.talleren.data.model.response.Balance
import com.talleren.data.model.response.BodyCode
import com.talleren.data.model.response.Statistics
import com.talleren.data.model.response.StatisticsData
import com.talleren.data.model.response.data.CarnivalListData
import com.talleren.data.model.response.data.CarnivalTask
import com.talleren.data.model.response.data.MaterialDetail
import com.talleren.data.model.response.data.Prize
import com.talleren.data.model.response.data.StatisticDetailsData
import com.talleren.data.model.response.Chips
import com.talleren.data.model.response.ListAndBalanceData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** One customer's vouchers and the codes they redeemed. */
class RewardsRecord {
    val chips = CopyOnWriteArrayList<Chips>()
    val redeemed = CopyOnWriteArrayList<String>()
    val bounds = CopyOnWriteArrayList<Bound>()
    /** Days ("yyyy-MM-dd") the user checked in to the carnival. */
    val checkIns = CopyOnWriteArrayList<String>()
    /** Carnival taskId to the progress made (deposit or bet amount, games played). */
    val progress = ConcurrentHashMap<String, Double>()
    val claimed = CopyOnWriteArrayList<String>()
}

/** A deposit-bound bonus: [amount] credited once [turnover] has been bet; [receiveTime] once received. */
class Bound(val voucherId: String, val sceneId: String, val name: String, val amount: Double, val turnover: Double,
            @Volatile var bet: Double, val startTime: String, val endTime: String, @Volatile var receiveTime: String? = null) {
    val complete get() = bet >= turnover
}

/** A carnival task: [type] 1 deposit, 2 bet, 3 check-in (condition in days), 4 games played, 5 free. */
class CarnivalTaskDef(val taskId: String, val name: String, val type: Int, val condition: Double, val prizeValue: Int, val sort: Int)

/** The running carnival: its tasks and when it ends (epoch millis). */
class Carnival(val name: String, val endsAt: Long, val tasks: List<CarnivalTaskDef>)

object RewardsRoutes {
    const val BAD_CODE = "GW_850001"
    const val USED_CODE = "GW_850002"

    /** Voucher codes the server accepts: code to the voucher amount it gives. */
    @Suppress("UNCHECKED_CAST")
    val codes get() = Backend.state.extra.getOrPut("voucherCodes") { ConcurrentHashMap<String, Int>() } as ConcurrentHashMap<String, Int>

    fun rewards(a: Account): RewardsRecord = a.extra.getOrPut("rewards") { RewardsRecord() } as RewardsRecord

    /** "yyyy-MM-dd HH:mm:ss" [days] from now (negative: in the past). */
    fun inDays(days: Int): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() + days * 86_400_000L))

    /** A voucher of [amount] for [a], ending [days] from now. */
    fun addVoucher(a: Account, name: String, amount: Double, days: Int, used: Double = 0.0): Chips =
        Chips(
            voucherId = Backend.state.nextId().toString(), voucherName = name, loginName = a.loginName, bornCredit = amount,
            currentCredit = amount - used, alreadyBetCredit = used, startTime = now(), endTime = inDays(days), expired = days < 0
        ).also { rewards(a).chips += it }

    const val NO_BOUND = "GW_870001"
    const val TURNOVER_SHORT = "GW_870002"
    const val BOUND_RECEIVED = "GW_870003"
    const val NO_TASK = "GW_870011"
    const val CHECKED_IN = "GW_870012"
    const val NOT_FINISHED = "GW_870013"
    const val TASK_CLAIMED = "GW_870014"

    /** The carnival that is on (null: none). */
    var carnival: Carnival?
        get() = Backend.state.extra["carnival"] as? Carnival
        set(v) { if (v == null) Backend.state.extra.remove("carnival") else Backend.state.extra["carnival"] = v }

    /** A deposit-bound bonus of [amount] for [a] that needs [turnover] bet, [bet] of it done, ending [days] from now. */
    fun addBound(a: Account, name: String, amount: Double, turnover: Double, bet: Double, days: Int): Bound =
        Bound(Backend.state.nextId().toString(), "deposit_bound", name, amount, turnover, bet, now(), inDays(days)).also { rewards(a).bounds += it }

    private fun today() = now().take(10)

    private fun Bound.statistics() = Statistics(
        activityConfigName = name, alreadyBetCredit = minOf(bet, turnover), boundsAmount = amount, canWithdraw = complete, endTime = endTime,
        minBetAmount = turnover, platformIdList = arrayListOf(), progressPercentage = minOf(100.0, bet * 100 / turnover), sceneId = sceneId,
        startTime = startTime, status = if (complete) 1 else 0, voucherId = voucherId
    )

    /** How far [a] is on [t]: check-in days for a check-in task, else the progress given. */
    private fun current(a: Account, t: CarnivalTaskDef): Double =
        minOf(t.condition, if (t.type == 3) rewards(a).checkIns.size.toDouble() else rewards(a).progress[t.taskId] ?: 0.0)

    private fun task(a: Account, t: CarnivalTaskDef): CarnivalTask {
        val r = rewards(a)
        val cur = current(a, t)
        val prize = Prize(0, now(), cur, 1, t.sort, null, "P${t.taskId}", "Bonus Credit", "", 2, "C66", "GameZone", null, "carnival", 1, "", now())
        // todaySingStatus: today's check-in is done (the app then offers the next one "Tomorrow").
        return CarnivalTask(
            "carnival", t.taskId in r.claimed, false, now(), cur >= t.condition, prize, prize.prizeId, t.prizeValue, "C66", "GameZone", t.sort, 1,
            t.condition, t.taskId, t.name, t.type, t.type == 3 && today() in r.checkIns, "", now()
        )
    }

    private fun ApiRequest.carnivalTask(): CarnivalTaskDef =
        carnival?.takeIf { it.endsAt > System.currentTimeMillis() }?.tasks?.firstOrNull { it.taskId == str("taskId") }
            ?: throw ApiFail(NO_TASK, "Task not found")

    private fun p(api: API) = api.path!!

    fun install() {
        val r = Backend.routes
        r[p(API.LIST_BALANCE)] = { req ->
            val chips = rewards(req.account()).chips.toList()
            val live = chips.filter { !it.expired && it.endTime > now() }
            ok(
                ListAndBalanceData(
                    availableAmount = live.sumOf { it.currentCredit }, balance = Balance(boundsBalance = live.sumOf { it.currentCredit }),
                    chips = chips, received = chips.size, used = chips.sumOf { it.alreadyBetCredit }
                )
            )
        }
        r[p(API.VOUCHER_REDEEM)] = { req ->
            val a = req.account()
            val code = req.str("paramCode")?.trim().orEmpty()
            val amount = codes[code] ?: throw ApiFail(BAD_CODE, "Invalid redemption code")
            val record = rewards(a)
            if (code in record.redeemed) throw ApiFail(USED_CODE, "This code has already been redeemed")
            record.redeemed += code
            addVoucher(a, "Code $code", amount.toDouble(), 7)
            ok(amount)
        }
        r[p(API.STATISTICS)] = { req ->
            val bounds = rewards(req.account()).bounds
            val open = bounds.filter { it.receiveTime == null }
            ok(StatisticsData(open.map { it.statistics() }, open.sumOf { it.amount }, bounds.filter { it.receiveTime != null }.sumOf { it.amount }.toInt()))
        }
        r[p(API.RECEIVE)] = { req ->
            val a = req.account()
            val b = rewards(a).bounds.firstOrNull { it.voucherId == req.str("voucherId") && it.sceneId == req.str("sceneId") }
                ?: throw ApiFail(NO_BOUND, "Reward not found")
            if (b.receiveTime != null) throw ApiFail(BOUND_RECEIVED, "This reward has already been received")
            if (!b.complete || b.endTime < now()) throw ApiFail(TURNOVER_SHORT, "The turnover for this reward is not reached")
            a.balance += b.amount.toBigDecimal()
            b.receiveTime = now()
            ok(true)
        }
        r[p(API.STATISTICS_DETAILS)] = { req ->
            ok(rewards(req.account()).bounds.sortedWith(compareByDescending<Bound> { it.receiveTime != null }.thenByDescending { it.receiveTime ?: it.startTime }).map {
                StatisticDetailsData(it.name, it.amount, it.complete, it.receiveTime ?: "", when { it.receiveTime != null -> 2; it.endTime < now() -> 3; else -> 1 }, it.voucherId)
            })
        }
        r[p(API.CARNIVAL_LIST)] = { req ->
            val a = req.account()
            val c = carnival?.takeIf { it.endsAt > System.currentTimeMillis() }
            val tasks = c?.tasks.orEmpty().sortedBy { it.sort }.map { task(a, it) }
            val received = tasks.filter { it.claim }.sumOf { it.prizeValue }
            val material = MaterialDetail(now(), 1, "#FEAA49", "", "carnival", "C66", "GameZone", null, 1, "", now())
            ok(
                CarnivalListData(
                    (c?.let { (it.endsAt - System.currentTimeMillis()) / 1000 } ?: 0L), "", c?.name.orEmpty(), "", now(), received, 0, tasks, tasks, 0, "rewards",
                    "", material, received, tasks.size, null, 0, tasks.filter { !it.claim }.sumOf { it.prizeValue }, 1, 0
                )
            )
        }
        r[p(API.CARNIVAL_SIGN_IN)] = { req ->
            val a = req.account()
            val t = req.carnivalTask()
            val r2 = rewards(a)
            if (t.type != 3) throw ApiFail(NO_TASK, "This task has no check-in")
            if (today() in r2.checkIns) throw ApiFail(CHECKED_IN, "You have already checked in today")
            r2.checkIns += today()
            ok(BodyCode(r2.checkIns.size))
        }
        // Answered with a bare head, as the app reads it.
        r[p(API.CARNIVAL_RECEIVE)] = { req ->
            val a = req.account()
            runCatching {
                val t = req.carnivalTask()
                if (t.taskId in rewards(a).claimed) throw ApiFail(TASK_CLAIMED, "This reward has already been claimed")
                if (current(a, t) < t.condition) throw ApiFail(NOT_FINISHED, "This task is not finished yet")
                rewards(a).claimed += t.taskId
                addVoucher(a, t.name, t.prizeValue.toDouble(), 7)
                head()
            }.getOrElse { e -> if (e is ApiFail) head(e.code, e.message ?: "") else throw e }
        }
    }
}
