/*
 * Stand-in backend routes of the data layer (see BackendServer.kt): session bootstrap (web token, site
 * info, valid check), SMS-code, password and Google/Facebook sign-in / sign-up, the forgotten-password
 * code (AccountRoutes changes the password), sign-out, the push registration id, the customer record
 * and its balance.
 */
package server

import com.talleren.data.api.API
import com.talleren.data.model.response.BalanceV2Data
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.LinkGmailResponseBody
import com.talleren.data.model.response.LoginRegisterV4Data
import com.talleren.data.model.response.RefreshBalanceData
import com.talleren.data.model.response.SendCodeByForgetPwdV2ResponseBody
import com.talleren.data.model.response.SiteInfoData
import com.talleren.data.model.response.ValidCheckData
import com.talleren.data.model.response.WebTokenData
import java.util.Base64
import java.util.UUID

object CoreRoutes {
    /** Refusal codes of the sign-in routes (none of them asks for a re-login). */
    const val WRONG_SMS_CODE = "GW_800410"
    const val WRONG_PASSWORD = "GW_890406"
    const val BAD_MOBILE = "GW_800411"
    const val UNKNOWN_MOBILE = "GW_800412"
    const val ALREADY_LINKED = "GW_800413"

    private fun p(api: API) = api.path!!

    /** A field that the app may send RSA-encrypted or plain (mobile numbers, SMS codes). */
    private fun ApiRequest.plain(name: String): String? = str(name)?.let { Crypto.decrypt(it) ?: it }

    fun install() {
        val r = Backend.routes
        r[p(API.HEALTH)] = { ok(true) }

        // A new anonymous session; info is Base64 of {"token","u2token"}, as LocalRepositoryImpl decodes it.
        r[p(API.WEB_TOKEN)] = {
            val s = Backend.state.newSession()
            val info = """{"token":"${s.token}","u2token":"${s.u2token}"}"""
            ok(WebTokenData(Base64.getEncoder().encodeToString(info.toByteArray())))
        }

        r[p(API.SITE_INFO)] = {
            val m = Backend.state.siteInfo
            okResult(
                SiteInfoData(
                    m["GAME_JSON"], m["BLOCK_CONFIG_JSON"], m["BANNER_JSON"], m["ENTRY_CONFIG_JSON"], m["PROMOTION_JSON"],
                    m["TIPTIP_PAID_MATCH_SHOW_FLAG"], m["google_client_id"], m["DEPOSIT_ACTIVITY_PAY_TYPE_SWITCH"],
                    m["UNAPPROVED_GAME_SWITCH"], m["EFFECTIVE_TIME"]
                )
            )
        }

        // Whether the session may skip the captcha: a ticket it can send in place of one.
        r[p(API.VALID_CHECK)] = { req ->
            req.session()
            ok(ValidCheckData(frequency = false, ignoreTicket = UUID.randomUUID().toString()))
        }

        // Sends (records) a six-digit code for the mobile number.
        r[p(API.LOGIN_JOIN_SEND_SMS_CODE)] = { req ->
            req.session()
            val mobile = req.plain("mobileNo")
            if (mobile.isNullOrEmpty() || !mobile.all { it.isDigit() }) throw ApiFail(BAD_MOBILE, "Invalid mobile number")
            Backend.state.smsCodes[mobile] = (100000 + java.util.Random().nextInt(900000)).toString()
            ok(true)
        }

        // SMS-code sign-in (a new number is registered) or password sign-in (mobile number or login name).
        r[p(API.LOGIN_AND_REGISTER_V4)] = { req -> ok(signIn(req)) }

        // Google / Facebook: the account bound to (type, unionId), registered on first use.
        r[p(API.CHECK_BIND_OR_REGISTER)] = { req ->
            val session = req.session()
            val unionId = req.plain("unionId")
            if (unionId.isNullOrEmpty()) throw ApiFail(WRONG_PASSWORD, "Missing account id")
            val key = "bind:${req.str("type")}:$unionId"
            val state = Backend.state
            val existing = (state.extra[key] as? String)?.let { state.accounts[it] }
            val account = existing ?: state.register("").also {
                it.nickName = req.str("nickName")?.takeIf { n -> n.isNotEmpty() } ?: it.nickName
                state.extra[key] = it.loginName
            }
            mapOf("head" to head(), "upg" to false, "body" to loginData(account, session, existing != null, req))
        }

        // Links a Google account (bindType 1, as checkBindOrRegister's type "1") to the signed-in account.
        r[p(API.CREATE_BIND)] = { req ->
            val account = req.account()
            val unionId = req.plain("unionId")
            if (unionId.isNullOrEmpty()) throw ApiFail(WRONG_PASSWORD, "Missing account id")
            val bindType = req.str("bindType") ?: "1"
            val key = "bind:$bindType:$unionId"
            val bound = Backend.state.extra.putIfAbsent(key, account.loginName)
            if (bound != null && bound != account.loginName) throw ApiFail(ALREADY_LINKED, "This account is linked to another user")
            val t = now()
            ok(LinkGmailResponseBody("1", bindType, account.loginName, t, Backend.state.nextId().toString(), t, account.loginName,
                req.str("nickName") ?: account.nickName, req.str("productId") ?: "C66", unionId))
        }

        // Forgotten password: a code to the number's account; AccountRoutes' modifyPwdForgetPwdV2 uses it.
        r[p(API.SEND_CODE_BY_FORGET_PWD)] = { req ->
            val mobile = req.plain("mobileNo")?.removePrefix("0") ?: ""
            val account = Backend.state.accountByMobile(mobile) ?: throw ApiFail(UNKNOWN_MOBILE, "This mobile number is not registered")
            Backend.state.smsCodes[mobile] = (100000 + java.util.Random().nextInt(900000)).toString()
            ok(SendCodeByForgetPwdV2ResponseBody(account.loginName, true))
        }

        r[p(API.OTP_CAPTCHA_FOR_FORGET)] = { req ->
            val account = Backend.state.accounts[req.str("customerName")] ?: throw ApiFail(UNKNOWN_MOBILE, "Unknown account")
            if (Backend.state.smsCodes[account.mobileNo] != req.plain("captcha")) throw ApiFail(WRONG_SMS_CODE, "Incorrect verification code")
            ok(true)
        }

        r[p(API.REFRESH_BALANCE)] = { req ->
            req.account()
            ok(RefreshBalanceData(balanceFlag = 1))
        }

        r[p(API.USER_MESSAGE_INIT)] = { req ->
            val account = req.account()
            account.registrationId = req.str("registrationId") ?: ""
            ok(true)
        }

        // Ends the signed-in session and hands out a fresh anonymous one.
        r[p(API.LOGOUT)] = { req ->
            req.account()
            Backend.state.sessions.remove(req.header("token"))
            val s = Backend.state.newSession()
            ok(WebTokenData(Base64.getEncoder().encodeToString("""{"token":"${s.token}","u2token":"${s.u2token}"}""".toByteArray())))
        }

        r[p(API.GET_BY_ID)] = { req ->
            val a = req.account()
            ok(
                IdData(
                    customerId = a.customerId, loginName = a.loginName, mobileNo = a.mobileNo, nickName = a.nickName,
                    registDate = a.createdDate, loginPwdFlag = a.password != null, withdrewPwd = a.withdrawPassword != null,
                    onlineBet = true,
                    // eKYC (the app's EKycStatus): -1 not submitted, 0 a submitted form under review
                    ekycStatus = if (a.extra["kyc"] != null) 0 else -1, inEkycTrafficSplitting = a.extra["inEkycTrafficSplitting"] == true
                )
            )
        }

        r[p(API.GET_BALANCE_V2)] = { req ->
            val a = req.account()
            ok(BalanceV2Data(balance = a.balance.toPlainString(), localBalance = a.balance.toDouble(), withdrawBal = a.balance.toPlainString()))
        }
    }

    private fun signIn(req: ApiRequest): LoginRegisterV4Data {
        val session = req.session()
        val state = Backend.state
        val smsCode = req.plain("smsCode")
        val password = req.str("password")?.takeIf { it.isNotEmpty() }?.let { req.rsa("password") }
        val mobile = req.plain("mobileNo")
        val loginName = req.plain("loginName")
        var account = mobile?.let { state.accountByMobile(it) }
            ?: loginName?.let { state.accounts[it] ?: state.accountByMobile(it.removePrefix("0")) ?: state.accountByMobile(it) }
        val existed = account != null
        if (!smsCode.isNullOrEmpty()) {
            if (mobile.isNullOrEmpty() || state.smsCodes[mobile] != smsCode) throw ApiFail(WRONG_SMS_CODE, "Incorrect verification code")
            state.smsCodes.remove(mobile)
            account = account ?: state.register(mobile)
            if (password != null) account.password = password
        } else {
            if (account == null || password == null || account.password != password) {
                throw ApiFail(WRONG_PASSWORD, "Incorrect account or password")
            }
        }
        return loginData(account, session, existed, req)
    }

    /** Binds [session] to [account] and describes the sign-in as LoginRegisterV4Data. */
    private fun loginData(account: Account, session: Session, existed: Boolean, req: ApiRequest): LoginRegisterV4Data {
        val firstLogin = !account.signedInBefore
        account.signedInBefore = true
        session.loginName = account.loginName
        return LoginRegisterV4Data(
            bindFlag = false, createdDate = account.createdDate, credit = account.balance.toPlainString(), creditDate = now(),
            currency = "PHP", customerId = account.customerId, customerType = 1, face = false, flag = "0", fromType = "",
            gameCredit = "0", gameKey = "", gameLimit = false, login = existed, loginName = account.loginName,
            mobileNo = account.mobileNo, newAccountFlag = if (existed) 0 else 1, nickName = account.nickName, noLoginDays = 0,
            onlineBet = true, parentId = "", phone = account.mobileNo, productId = req.str("productId") ?: "C66",
            registerMethod = if (existed) null else "SMS", siteId = 1, starLevel = 0, token = session.token, isLogin = true,
            verifyLoginIp = false, firstLoginForSiteId = firstLogin
        )
    }
}
