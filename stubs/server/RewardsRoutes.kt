/*
 * Stand-in backend routes of rewards (see BackendServer.kt): the account's vouchers (bonus chips) with
 * the bonus balance they add up to (/stake/listAndBalance), and redeeming a voucher code
 * (/voucher/exchangeCdk): a code the server knows (codes, set by a test) gives the account a new
 * voucher once; an unknown or used code is refused. State: a RewardsRecord in Account.extra["rewards"].
 */
package server

import com.talleren.data.api.API
import com.talleren.data.model.response.Balance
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
}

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
    }
}
