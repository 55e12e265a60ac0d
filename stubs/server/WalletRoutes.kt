// Stand-in for the wallet part of the app's backend (balance, deposit, withdraw, linked GCash/bank
// accounts, withdrawal PIN, deposit activity, spin wheel). State lives in memory; every answer is
// computed from the requests. Any HTTP server hands it (path, JSON body) and sends back the JSON it
// returns; null means "not a wallet path". Passwords and PINs arrive RSA-encrypted (RSAUtils) and
// are decrypted with stubs/server/rsa-private-key.pem.
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher

class WalletRoutes(private val baseUrl: String, keyFile: File = File("stubs/server/rsa-private-key.pem")) {

    class Account(val accountId: String, val accountType: String, val accountNo: String, val accountName: String, val bankName: String)

    class Customer(val loginName: String) {
        var balance: BigDecimal = BigDecimal.ZERO
        var withdrawPin: String? = null
        val accounts = mutableListOf<Account>()
        val withdrawals = mutableListOf<Pair<String, BigDecimal>>() // account id, amount
        var depositTotal: BigDecimal = BigDecimal.ZERO
        var spinsUsed = 0
        var claimed = false
    }

    class Order(val loginName: String, val amount: BigDecimal, var paid: Boolean = false)

    /** The pay channels the deposit page offers (payid, name, min, max). */
    val channels = listOf(Triple(101L, "GCash", 100L to 50000L), Triple(102L, "Maya", 100L to 50000L), Triple(103L, "Bank", 500L to 100000L))
    val banks = listOf("BDO" to "BDO Unibank", "BPI" to "Bank of the Philippine Islands", "MBT" to "Metrobank")

    val customers = ConcurrentHashMap<String, Customer>()
    val orders = ConcurrentHashMap<String, Order>()
    private var nextId = 1
    private val gson = Gson()
    private val key: PrivateKey? = keyFile.takeIf { it.exists() }?.readLines()
        ?.filter { !it.startsWith("#") && !it.startsWith("-----") }?.joinToString("")
        ?.let { KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(it))) }

    fun customer(loginName: String): Customer = customers.getOrPut(loginName) { Customer(loginName) }

    private fun decrypt(text: String?): String? = try {
        Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
            init(Cipher.DECRYPT_MODE, key)
            String(doFinal(Base64.getDecoder().decode(text)), Charsets.UTF_8)
        }
    } catch (e: Exception) {
        null
    }

    private fun reply(body: Any?, code: String = "0000", msg: String = "success"): JsonObject = JsonObject().apply {
        add("head", JsonObject().apply { addProperty("cost", 0); addProperty("errCode", code); addProperty("errMsg", msg) })
        add("body", gson.toJsonTree(body))
    }

    private fun money(v: BigDecimal) = v.setScale(2, RoundingMode.HALF_UP).toPlainString()

    /** Answers a wallet path ("/_glaxy_c66_/customer/getBalanceV2", "/pay/7", ...), or null. */
    @Synchronized
    fun handle(path: String, request: JsonObject): JsonObject? {
        val p = path.substringBefore('?').removePrefix("/_glaxy_c66_").removePrefix("/_activity_api_")
        if (p.startsWith("/pay/")) return pay(p.removePrefix("/pay/"))
        val loginName = request.get("loginName")?.takeIf { !it.isJsonNull }?.asString
        if (loginName.isNullOrEmpty()) return if (p in paths) reply(null, "1001", "loginName is required") else null
        val c = customer(loginName)
        fun str(name: String) = request.get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        fun pinOk(field: String) = c.withdrawPin != null && decrypt(str(field)) == c.withdrawPin
        return when (p) {
            "/customer/getBalanceV2", "/customer/refreshBalance" -> reply(
                mapOf("balance" to money(c.balance), "localBalance" to c.balance.toDouble(), "withdrawBal" to money(c.balance), "balanceFlag" to 1)
            )
            "/customer/getById" -> reply(
                mapOf("customerId" to str("customerId"), "loginName" to loginName, "withdrawPwdFlag" to (c.withdrawPin != null), "needFaceCapture" to false)
            )
            "/deposit/queryPayWays" -> reply(mapOf(
                "status" to 1, "message" to "",
                "payTypes" to listOf(mapOf("payKind" to "EWALLET", "payType" to 1, "payFlag" to "1", "payTypeName" to "E-Wallet",
                    "channels" to channels.map { (id, name, range) -> mapOf("payid" to id, "channelName" to name, "channelEnName" to name,
                        "minAmount" to range.first, "maxAmount" to range.second, "firstMinAmount" to range.first, "firstMaxAmount" to range.second,
                        "amountList" to listOf("100", "500", "1000"), "firstAmountList" to listOf("100", "500", "1000"), "payType" to 1,
                        "payTypeCode" to "EWALLET", "payFee" to 0, "priority" to 0, "channelCode" to name.uppercase()) })),
                "channels" to channels.map { (id, name, range) -> mapOf("id" to id, "channelName" to name, "channelEnName" to name,
                    "minValue" to range.first, "maxValue" to range.second, "channelStatus" to 1) }
            ))
            "/deposit/createOnlineOrder" -> {
                val amount = request.get("amount")?.asLong ?: 0L
                val channel = channels.firstOrNull { it.first == request.get("payid")?.asLong }
                when {
                    channel == null -> reply(null, "2001", "Unknown payment channel")
                    amount < channel.third.first -> reply(null, "2002", "The minimum deposit is ${channel.third.first}")
                    amount > channel.third.second -> reply(null, "2003", "The maximum deposit is ${channel.third.second}")
                    else -> {
                        val id = (nextId++).toString()
                        orders[id] = Order(loginName, BigDecimal(amount))
                        reply(mapOf("payUrl" to "${baseUrl.trimEnd('/')}/pay/$id"))
                    }
                }
            }
            "/withdraw/withdrawSwitchV2" -> reply(mapOf("withdrawSwitch" to emptyList<Any>(), "amountList" to "100,500,1000",
                "channels" to listOf(mapOf("id" to 1, "channelName" to "gcash", "channelEnName" to "GCash", "channelStatus" to 1),
                    mapOf("id" to 2, "channelName" to "bank", "channelEnName" to "Bank", "channelStatus" to 1))))
            "/customer/validatePwd" -> if (pinOk("password")) reply(true) else reply(false, "3001", "Incorrect withdrawal PIN")
            "/withdraw/createWithdrawalRequest" -> {
                val amount = str("amount").toBigDecimalOrNull()
                when {
                    !pinOk("withdrawalPassword") -> reply(false, "3001", "Incorrect withdrawal PIN")
                    c.accounts.none { it.accountId == str("bankAccountId") } -> reply(false, "3002", "Please link an account first")
                    amount == null || amount.signum() <= 0 -> reply(false, "3003", "Invalid amount")
                    amount > c.balance -> reply(false, "3004", "Insufficient balance")
                    else -> {
                        c.balance -= amount
                        c.withdrawals += str("bankAccountId") to amount
                        reply(true)
                    }
                }
            }
            "/account/query" -> {
                val type = request.get("accountType")?.asInt ?: 0
                reply(mapOf("accounts" to c.accounts.filter { type == 0 || (type == 1) == (it.accountType == "GCASH_A") }.map {
                    mapOf("accountId" to it.accountId, "accountType" to it.accountType, "accountNo" to it.accountNo,
                        "accountName" to it.accountName, "bankName" to it.bankName, "bankAlias" to it.bankName)
                }))
            }
            "/account/createBankAccount" -> when {
                !pinOk("withdrawPassword") -> reply(false, "3001", "Incorrect withdrawal PIN")
                else -> {
                    val number = decrypt(str("accountNo")) ?: str("accountNo")
                    if (c.accounts.any { it.accountNo == number }) reply(false, "3005", "This account is already linked")
                    else {
                        c.accounts += Account((nextId++).toString(), str("accountType"), number, str("bankAccountName"), str("bankName"))
                        reply(true)
                    }
                }
            }
            "/account/v2/deleteBankAccount" -> when {
                !pinOk("withdrawPassword") -> reply(false, "3001", "Incorrect withdrawal PIN")
                c.accounts.removeAll { it.accountId == str("bankAccountId") } -> reply(true)
                else -> reply(false, "3006", "No such account")
            }
            "/withdraw/bank" -> reply(mapOf("totalcount" to banks.size, "success" to 1,
                "bankList" to banks.mapIndexed { i, (code, name) -> mapOf("bankCode" to code, "bankName" to name, "bankNameTw" to name, "sortNo" to i, "flag" to 1) }))
            "/customer/sendVerificationCode" -> reply(true)
            "/userAuth/updateUserInfo" -> {
                val pin = decrypt(str("newWithdrawalPwd"))
                if (pin == null || !pin.matches(Regex("\\d{6}"))) reply(false, "3007", "The withdrawal PIN must be 6 digits")
                else { c.withdrawPin = pin; reply(true) }
            }
            "/deposit/configV2" -> reply(mapOf("taskData" to depositTiers.map { mapOf("depositAmount" to it, "finished" to (c.depositTotal >= BigDecimal(it))) }))
            "/deposit/progress", "/deposit/userInfo" -> reply(mapOf("depositAmount" to money(c.depositTotal), "claimed" to c.claimed,
                "finishedTasks" to depositTiers.count { c.depositTotal >= BigDecimal(it) }))
            "/deposit/claim" -> if (c.claimed || depositTiers.none { c.depositTotal >= BigDecimal(it) }) reply(false, "4001", "No reward to claim")
                else { c.claimed = true; c.balance += BigDecimal(REWARD); reply(true) }
            "/spin/config", "/spin/progressConfig" -> reply(mapOf("spinTimes" to spinChances(c), "usedTimes" to c.spinsUsed))
            "/spin/spin" -> if (spinChances(c) <= 0) reply(null, "4002", "No spins left")
                else { c.spinsUsed++; val prize = PRIZES[(c.spinsUsed - 1) % PRIZES.size]; c.balance += BigDecimal(prize); reply(mapOf("prizeAmount" to prize, "index" to (c.spinsUsed - 1) % PRIZES.size)) }
            else -> null
        }
    }

    /** The payment gateway's page: opening it pays the order, and the balance rises by its amount. */
    private fun pay(orderId: String): JsonObject {
        val order = orders[orderId] ?: return reply(false, "2004", "No such order")
        if (!order.paid) {
            order.paid = true
            customer(order.loginName).apply { balance += order.amount; depositTotal += order.amount }
        }
        return reply(true)
    }

    /** One spin for every 500 deposited. */
    private fun spinChances(c: Customer) = c.depositTotal.toInt() / 500 - c.spinsUsed

    private companion object {
        val depositTiers = listOf(500L, 2000L, 10000L)
        const val REWARD = 50
        val PRIZES = listOf(5, 10, 20, 50)
        val paths = setOf("/customer/getBalanceV2", "/deposit/createOnlineOrder", "/withdraw/createWithdrawalRequest")
    }
}
