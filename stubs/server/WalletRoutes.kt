/*
 * Stand-in backend routes of the wallet (see BackendServer.kt): pay ways, deposit orders and the
 * payment page that pays them (the balance rises), withdraw switch, the withdrawal-PIN check,
 * withdrawals (refused with a wrong PIN, without a linked account or without enough balance),
 * linked GCash/bank accounts, the bank list, the deposit
 * bonus activity and the spin wheel, the deposit check and the locked deposit rewards, answered with
 * the app's own response models. A paid order is announced on the customer's notice_reminder topic, claimed deposit prizes on gp_activity_prize_distribute. Balance and
 * getById are CoreRoutes', the withdrawal PIN itself (updateUserInfo) AccountRoutes'. State: Account.balance, Account.withdrawPassword and a WalletRecord in
 * Account.extra["wallet"].
 */
package server

import com.talleren.data.api.API
import com.talleren.data.model.response.AccountQueryData
import com.talleren.data.model.response.Accounts
import com.talleren.data.model.response.BankData
import com.talleren.data.model.response.BankDetails
import com.talleren.data.model.response.CheckDepositBean
import com.talleren.data.model.response.DepositData
import com.talleren.data.model.response.PayChannel
import com.talleren.data.model.response.WithdrawSwitchData
import com.talleren.data.model.response.data.DepositActivityCache
import com.talleren.data.model.response.data.DepositActivityData
import com.talleren.data.model.response.data.DepositProgresResp
import com.talleren.data.model.response.data.DepositTaskResp
import com.talleren.data.model.response.data.LockedDepositReward
import com.talleren.data.model.response.data.SpinActivityData
import com.talleren.data.model.response.data.SpinConfig
import com.talleren.data.model.response.data.SpinDetail
import com.talleren.data.model.response.data.SpinPrize
import com.talleren.data.model.response.data.SpinProgressData
import com.talleren.data.model.response.data.SpinUserInfo
import com.talleren.data.model.response.data.SpinWheelData
import com.talleren.data.model.response.data.TaskData
import com.talleren.data.model.response.data.TaskInfo
import com.talleren.data.model.response.data.TaskPrize
import com.talleren.data.model.response.data.UserDepositResp
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** One customer's wallet records. */
class WalletRecord {
    val accounts = CopyOnWriteArrayList<Accounts>()
    /** Withdrawals taken: account id to amount. */
    val withdrawals = CopyOnWriteArrayList<Pair<String, BigDecimal>>()
    @Volatile var deposited: BigDecimal = BigDecimal.ZERO
    @Volatile var lastDeposit: BigDecimal = BigDecimal.ZERO
    @Volatile var spinsUsed = 0
    /** How many reached tiers have had their prize claimed. */
    @Volatile var claimedTiers = 0
    /** The prizes the last claim added to the balance. */
    @Volatile var distributed: List<TaskPrize> = emptyList()
}

/** A deposit order, paid once its payment page is opened. */
class DepositOrder(val loginName: String, val amount: BigDecimal) {
    @Volatile var paid = false
}

object WalletRoutes {
    const val WRONG_PIN = "GW_830001"
    const val NO_ACCOUNT = "GW_830002"
    const val BAD_AMOUNT = "GW_830003"
    const val LOW_BALANCE = "GW_830004"
    const val BAD_CHANNEL = "GW_830005"
    const val NOTHING_TO_CLAIM = "GW_830006"
    const val PAY_PAGE = "/deposit/pay"

    /** The deposit channels: payid, name, minimum, maximum. */
    class Channel(val payid: Long, val name: String, val min: Long, val max: Long)
    val channels = listOf(Channel(101, "GCash", 100, 50000), Channel(102, "Maya", 100, 50000), Channel(103, "Bank", 500, 100000))
    val banks = listOf("BDO" to "BDO Unibank", "BPI" to "Bank of the Philippine Islands", "MBT" to "Metrobank")
    /** Deposit bonus tiers: total deposited, cash prize. */
    private val tiers = listOf(500 to 20, 2000 to 100, 10000 to 600)
    private val spinPrizes = listOf(5L, 10L, 20L, 50L)
    private const val DEPOSIT_ACTIVITY = "DEP1"
    private const val SPIN_ACTIVITY = "SPINACT1"
    private const val SPIN_ID = "SPIN1"
    val orders = ConcurrentHashMap<String, DepositOrder>()

    fun wallet(a: Account): WalletRecord = a.extra.getOrPut("wallet") { WalletRecord() } as WalletRecord

    private fun p(api: API) = api.path!!

    /** The account's withdrawal PIN must match the RSA field [name]. */
    private fun ApiRequest.checkPin(a: Account, name: String) {
        if (a.withdrawPassword == null || rsa(name) != a.withdrawPassword) throw ApiFail(WRONG_PIN, "Incorrect withdrawal PIN")
    }

    /** Routes whose body is a success flag (the app reads body == true): a refusal says false, not null. */
    private fun flag(block: (ApiRequest) -> Any?): (ApiRequest) -> Any? = { req ->
        try {
            block(req)
        } catch (e: ApiFail) {
            mapOf("head" to head(e.code, e.message ?: ""), "body" to false)
        }
    }

    private fun spinsLeft(w: WalletRecord) = w.deposited.toInt() / 500 - w.spinsUsed

    private fun prize(i: Int, value: Int) = TaskPrize(prizeID = "T$i", prizeName = "$value cash", prizeType = 1, prizeValue = value.toLong(), prizeId = "T$i")

    private fun unclaimed(w: WalletRecord) = tiers.withIndex().filter { (_, t) -> w.deposited >= BigDecimal(t.first) }.drop(w.claimedTiers).map { (i, t) -> prize(i, t.second) }

    private fun userDeposit(w: WalletRecord) = UserDepositResp(w.claimedTiers.toLong(), w.deposited.toDouble(), w.deposited.toDouble(), w.deposited.toDouble(), w.lastDeposit.toDouble())

    fun install() {
        val r = Backend.routes
        orders.clear()

        r[p(API.QUERY_PAY_WAYS)] = { req ->
            req.account()
            ok(mapOf(
                "status" to 1, "message" to "",
                // One pay type a channel, named as the channel (the deposit page finds a chosen channel's pay
                // type by its name); the channels are level 1, each drawn as its own card.
                "payTypes" to channels.mapIndexed { i, it -> mapOf("payKind" to "EWALLET", "payType" to i + 1, "payFlag" to "1", "payTypeName" to it.name,
                    "channels" to listOf(mapOf("payid" to it.payid, "channelName" to it.name, "channelEnName" to it.name,
                        "minAmount" to it.min, "maxAmount" to it.max, "firstMinAmount" to it.min, "firstMaxAmount" to it.max,
                        "amountList" to listOf(1, 5, 10).map { n -> (it.min * n).toString() }, "firstAmountList" to listOf(1, 5, 10).map { n -> (it.min * n).toString() },
                        "payType" to i + 1, "payTypeCode" to "EWALLET", "payFee" to 0, "priority" to 0, "channelCode" to it.name.uppercase()))) },
                "channels" to channels.map { PayChannel(channelEnName = it.name, channelName = it.name, channelStatus = 1, id = it.payid.toInt(), level = 1, minValue = it.min.toInt(), maxValue = it.max) }
            ))
        }

        // An order within the channel's limits; its payUrl is the payment page below.
        r[p(API.CREATE_ONLINE_ORDER)] = { req ->
            val a = req.account()
            val amount = req.str("amount")?.toLongOrNull() ?: 0
            val channel = channels.firstOrNull { it.payid.toString() == req.str("payid") } ?: throw ApiFail(BAD_CHANNEL, "Unknown payment channel")
            if (amount < channel.min) throw ApiFail(BAD_AMOUNT, "The minimum deposit is ${channel.min}")
            if (amount > channel.max) throw ApiFail(BAD_AMOUNT, "The maximum deposit is ${channel.max}")
            val id = Backend.state.nextId().toString()
            orders[id] = DepositOrder(a.loginName, BigDecimal(amount))
            ok(DepositData("${BackendServer.baseUrl}$PAY_PAGE?order=$id"))
        }

        // The payment gateway's page: opening it pays the order once.
        r[PAY_PAGE] = { req ->
            val order = orders[req.query?.substringAfter("order=")]
            val a = order?.let { Backend.state.accounts[it.loginName] }
            if (order == null || a == null) Raw("No such order", status = 404)
            else {
                synchronized(order) {
                    if (!order.paid) {
                        order.paid = true
                        a.balance += order.amount
                        wallet(a).deposited += order.amount
                        wallet(a).lastDeposit = order.amount
                        val id = req.query?.substringAfter("order=")
                        StompServer.send("/user/${a.loginName}/topic/notice_reminder",
                            "{\"templateType\":\"1\",\"data\":{\"referenceId\":\"$id\",\"loginName\":\"${a.loginName}\",\"amount\":\"${order.amount}\",\"currency\":\"PHP\"}}")
                    }
                }
                Raw("<html><body><h1>Paid ${order.amount}</h1></body></html>", "text/html; charset=utf-8")
            }
        }

        // Whether the paid order requestId is the customer's first paid deposit.
        r[p(API.CHECK_DEPOSIT_TRANS)] = { req ->
            val a = req.account()
            val paid = orders.filterValues { it.loginName == a.loginName && it.paid }
            ok(CheckDepositBean(firstDepositFlag = paid.size == 1 && paid.containsKey(req.str("requestId"))))
        }

        // Deposit rewards reached and not claimed yet: the tier prizes as bonus credit, the spins left as gift boxes.
        r[p(API.LOCKED_DEPOSIT_REWARDS)] = { req ->
            val w = wallet(req.account())
            val prizes = unclaimed(w)
            ok(LockedDepositReward(prizes.isNotEmpty() || spinsLeft(w) > 0, prizes.sumOf { it.prizeValue }.toDouble(), 0.0, spinsLeft(w), emptyList()))
        }

        r[p(API.WITHDRAW_SWITCH_V2)] = { req ->
            req.account()
            ok(WithdrawSwitchData(emptyList(), listOf(PayChannel(channelEnName = "GCash", channelName = "gcash", channelStatus = 1, id = 1, minValue = 100, maxValue = 50000),
                PayChannel(channelEnName = "Bank", channelName = "bank", channelStatus = 1, id = 2, minValue = 100, maxValue = 50000)), "100,500,1000"))
        }

        r[p(API.VALIDATE_PWD)] = flag { req ->
            req.checkPin(req.account(), "password")
            ok(true)
        }

        r[p(API.CREATE_WITHDRAW_REQUEST)] = flag { req ->
            val a = req.account()
            val w = wallet(a)
            req.checkPin(a, "withdrawalPassword")
            val accountId = req.str("bankAccountId")
            if (w.accounts.none { it.accountId == accountId }) throw ApiFail(NO_ACCOUNT, "Please link an account first")
            val amount = req.str("amount")?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: throw ApiFail(BAD_AMOUNT, "Invalid amount")
            synchronized(a) {
                if (amount > a.balance) throw ApiFail(LOW_BALANCE, "Insufficient balance")
                a.balance -= amount
            }
            w.withdrawals += accountId!! to amount
            ok(true)
        }

        // Account type 11 asks for GCash accounts, any other for bank accounts.
        r[p(API.ACCOUNT_QUERY)] = { req ->
            val gcash = req.str("accountType") == "11"
            ok(AccountQueryData(wallet(req.account()).accounts.filter { (it.accountType == "GCASH_A") == gcash }))
        }

        r[p(API.CREATE_BANK_ACCOUNT)] = flag { req ->
            val a = req.account()
            req.checkPin(a, "withdrawPassword")
            val number = req.rsa("accountNo") ?: throw ApiFail(NO_ACCOUNT, "Account number is required")
            val w = wallet(a)
            if (w.accounts.any { it.accountNo == number }) throw ApiFail(NO_ACCOUNT, "This account is already linked")
            val bank = req.str("bankName").orEmpty()
            w.accounts += Accounts(Backend.state.nextId().toString(), req.str("bankAccountName").orEmpty(), number, req.str("accountType").orEmpty(),
                "", bank, "", "", bank, "", "", w.accounts.isEmpty(), "1", w.accounts.isEmpty(), "1", "", "")
            ok(true)
        }

        r[p(API.DELETE_BANK_ACCOUNT)] = flag { req ->
            val a = req.account()
            req.checkPin(a, "withdrawPassword")
            if (!wallet(a).accounts.removeIf { it.accountId == req.str("bankAccountId") }) throw ApiFail(NO_ACCOUNT, "No such account")
            ok(true)
        }

        r[p(API.WITHDRAW_BANK)] = {
            ok(BankData(banks.size, 1, banks.mapIndexed { i, (code, name) ->
                BankDetails(code, name, "", 1, "", 1, "", code, name, "", i, "", 0L, "", 0L, "", name)
            }))
        }

        r[p(API.SEND_VERIFICATION_CODE)] = { req ->
            val a = req.account()
            Backend.state.smsCodes[a.mobileNo] = (100000 + java.util.Random().nextInt(900000)).toString()
            ok(true)
        }

        // The deposit bonus activity: tiers of total deposits, each with a cash prize, claimed once. It is
        // the deposit page's progress activity (activityFlag 3), finished once the last tier is reached.
        r[p(API.DEPOSIT_CONFIG)] = { req ->
            val w = wallet(req.account())
            ok(DepositActivityData(listOf(DepositActivityCache(activityId = DEPOSIT_ACTIVITY, activityName = "Deposit Bonus", title = "Deposit Bonus",
                activityType = 1, activityFlag = 3, showFlag = 1, status = 1, finishDepositFlag = w.deposited >= BigDecimal(tiers.last().first),
                taskList = tiers.mapIndexed { i, (min, prize) -> DepositTaskResp(activityID = DEPOSIT_ACTIVITY, conditionMin = min.toLong(),
                    conditionMax = tiers.getOrNull(i + 1)?.first?.toLong() ?: Long.MAX_VALUE, taskID = "T$i", taskName = "Deposit $min",
                    taskPrize = listOf(prize(i, prize)), sort = i.toLong()) })), userDeposit(w)))
        }
        r[p(API.DEPOSIT_PROGRESS)] = { req ->
            val w = wallet(req.account())
            val next = tiers.firstOrNull { w.deposited < BigDecimal(it.first) }?.first
            ok(DepositProgresResp(DEPOSIT_ACTIVITY, next?.let { (BigDecimal(it) - w.deposited).toFloat() } ?: 0f, w.deposited.toLong(), w.deposited.toLong(),
                tiers.mapIndexed { i, (min, prize) -> TaskInfo("T$i", min.toFloat(), tiers.getOrNull(i + 1)?.first?.toLong() ?: Long.MAX_VALUE, prize.toLong(), listOf(prize(i, prize))) },
                userDeposit(w)))
        }
        // The prizes last distributed to the player.
        r[p(API.DEPOSIT_USER_INFO)] = { req -> ok(wallet(req.account()).distributed) }
        // Claiming adds the prizes reached to the balance and announces them on the player's
        // gp_activity_prize_distribute topic.
        r[p(API.CLAIM_DEPOSIT_REWARDS)] = flag { req ->
            val a = req.account()
            val w = wallet(a)
            val due = unclaimed(w)
            if (due.isEmpty()) throw ApiFail(NOTHING_TO_CLAIM, "No reward to claim")
            a.balance += BigDecimal(due.sumOf { it.prizeValue })
            w.claimedTiers += due.size
            w.distributed = due
            StompServer.send("/user/${a.loginName}/topic/gp_activity_prize_distribute",
                "{\"activityId\":\"$DEPOSIT_ACTIVITY\",\"prizeValue\":${due.sumOf { it.prizeValue }}}")
            ok(true)
        }

        // The spin wheel: one chance for every 500 deposited; the prizes come round in order.
        r[p(API.SPIN_CONFIG)] = { req ->
            val left = spinsLeft(wallet(req.account()))
            ok(SpinActivityData(listOf(SpinConfig(id = 1, spinId = SPIN_ID, spinName = "Lucky Wheel", spinTitle = "Lucky Wheel", status = 1,
                spinPrize = spinPrizes.mapIndexed { i, v -> SpinPrize("P$i", "P$i", v, 1.0 / spinPrizes.size, 1, 0, "P$i", 0) })),
                SpinUserInfo(left, listOf(SpinDetail(left, SPIN_ID, SPIN_ACTIVITY)))))
        }
        r[p(API.SPIN_PROGRESS)] = { req ->
            val w = wallet(req.account())
            val unlock = BigDecimal(500) - w.deposited.remainder(BigDecimal(500))
            ok(SpinProgressData(SPIN_ACTIVITY, SPIN_ID, listOf(TaskData("S0", 500, 999999, 1, 500.0)),
                userDeposit(w), unlock.toDouble()))
        }
        r[p(API.SPIN_WHEEL)] = { req ->
            val a = req.account()
            val w = wallet(a)
            if (spinsLeft(w) <= 0) throw ApiFail(NOTHING_TO_CLAIM, "No spins left")
            val index = w.spinsUsed % spinPrizes.size
            w.spinsUsed++
            a.balance += BigDecimal(spinPrizes[index])
            ok(SpinWheelData(prizeTag = "P$index", prizeId = "P$index", prizeValue = spinPrizes[index], prizeType = 1, prizeIdentity = "P$index"))
        }
    }
}
