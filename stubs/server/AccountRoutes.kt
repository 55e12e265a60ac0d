/*
 * Stand-in backend routes of the account area (see BackendServer.kt): nickname, avatar list and
 * avatar change (a preset or an uploaded photo), the OTPs of the change-password and change-phone-number flows, the login / withdraw
 * password and mobile number changes (all through /userAuth/updateUserInfo), the password change of
 * the forgot-password flow, and the KYC form. State lives in Backend.state (Account.extra).
 * ZOLOZ Real-ID (an outside identity service) is stood in for by a placeholder page: h5RealIdInit
 * hands out clientCfg "?clientCfg=<transaction>", the app opens H5Link.kyc + clientCfg (/h5/kyc?...),
 * the page asks for the ID's fields, and on submit records them and goes to /account/kyc?response=...,
 * the address the app's ZolozWebView takes as success; the next h5RealIdInit answers step "2" with
 * the fields.
 */
package server

import com.talleren.data.api.API
import com.talleren.data.model.response.AvatarData
import com.talleren.data.model.response.ChangePhoneNumberOTP
import com.talleren.data.model.response.EkycResult
import com.talleren.data.model.response.KYCRealIDConfig
import com.talleren.data.model.response.ModifyPwdForgetPwdV2ResponseBody
import com.talleren.data.model.response.VerifyChangePhoneNumberOTP
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object AccountRoutes {
    /** Refusal codes of these routes. */
    const val BAD_NICKNAME = "GW_806101"
    const val WRONG_CODE = "GW_800410"
    const val NOT_VERIFIED = "GW_806102"
    const val PASSWORDS_DIFFER = "GW_806105"
    const val BAD_AVATAR = "GW_806103"
    const val KYC_FIELD_MISSING = "GW_806104"

    /** The KYC fields the form requires (middle name and employer may stay empty). */
    val KYC_REQUIRED = listOf(
        "firstName", "lastName", "birthday", "sex", "nationality", "birthPlace", "presentAddress", "address",
        "sourceOfIncome", "natureOfWork"
    )

    private fun p(api: API) = api.path!!

    /** A field the app may send RSA-encrypted or plain. */
    private fun ApiRequest.plain(name: String): String? = str(name)?.let { Crypto.decrypt(it) ?: it }

    /** A six-digit code "sent" by SMS to [mobile] (recorded in smsCodes). */
    private fun sendCode(mobile: String): String =
        (100000 + java.util.Random().nextInt(900000)).toString().also { Backend.state.smsCodes[mobile] = it }

    private fun avatars(): List<AvatarData> = (1..6).map {
        AvatarData("avatar$it", 0, now(), it, "${BackendServer.baseUrl}/avatar/$it.png", "en")
    }

    /** The phone numbers this account has proved by SMS code since its last change. */
    @Suppress("UNCHECKED_CAST")
    private fun Account.verified(): MutableSet<String> =
        extra.getOrPut("verifiedPhones") { java.util.concurrent.ConcurrentHashMap.newKeySet<String>() } as MutableSet<String>

    /** Account.mobileNo is fixed at construction: a changed number is a copy of the account under it. */
    private fun changeMobile(a: Account, mobile: String) {
        val b = Account(a.customerId, a.loginName, mobile)
        b.password = a.password; b.withdrawPassword = a.withdrawPassword; b.nickName = a.nickName
        b.balance = a.balance; b.registrationId = a.registrationId; b.signedInBefore = a.signedInBefore
        b.transactions.addAll(a.transactions); b.notices.addAll(a.notices); b.extra.putAll(a.extra)
        b.extra.remove("verifiedPhones")
        Backend.state.accounts[a.loginName] = b
    }

    private fun updateUserInfo(req: ApiRequest): Any {
        val a = req.account()
        val newPassword = req.plain("newPassword")
        val newWithdraw = req.plain("newWithdrawalPwd")
        val newPhone = req.plain("newPhone")
        when {
            newPassword != null -> {
                if (a.extra.remove("passwordOtpVerified") != true) throw ApiFail(NOT_VERIFIED, "Please verify the SMS code first")
                a.password = newPassword
            }
            newWithdraw != null -> {
                if (!newWithdraw.matches(Regex("\\d{6}"))) throw ApiFail(WalletRoutes.BAD_AMOUNT, "The withdrawal PIN must be 6 digits")
                a.withdrawPassword = newWithdraw
            }
            newPhone != null -> {
                if (!a.verified().containsAll(listOf(a.mobileNo, newPhone))) throw ApiFail(NOT_VERIFIED, "Please verify both mobile numbers first")
                changeMobile(a, newPhone)
            }
            else -> throw ApiFail(NOT_VERIFIED, "Nothing to update")
        }
        return ok(true)
    }

    fun install() {
        val r = Backend.routes

        r[p(API.MODIFY_NICK_NAME)] = { req ->
            val a = req.account()
            val name = req.str("nickName")?.trim()
            if (name.isNullOrEmpty() || name.length > 20) throw ApiFail(BAD_NICKNAME, "Nickname must be 1 to 20 characters")
            a.nickName = name
            ok(true)
        }

        r[p(API.AVATAR_LIST)] = { req -> req.account(); ok(avatars()) }

        // A photo of the player's (multipart part base64FaceImg, JPEG bytes; the server reads bodies
        // as text, so the JPEG is recognised by its JFIF/Exif marker): kept under a new image key
        // (Account.extra["uploads"], key to the part as read), which the answer's body gives back.
        r[p(API.UPLOAD_AVATAR_IMG)] = { req ->
            val a = req.account()
            val part = req.body.substringAfter("name=\"base64FaceImg\"", "").substringAfter("\r\n\r\n").substringBeforeLast("\r\n--")
            if (!part.take(16).contains("JFIF") && !part.take(16).contains("Exif")) throw ApiFail(BAD_AVATAR, "No image given")
            val key = "img/${UUID.randomUUID()}.jpeg"
            @Suppress("UNCHECKED_CAST")
            (a.extra.getOrPut("uploads") { ConcurrentHashMap<String, String>() } as MutableMap<String, String>)[key] = part
            ok(mapOf("imageKey" to key))
        }

        // Preset avatar (its id) or an uploaded image key.
        r[p(API.MODIFY_USR_INFO)] = { req ->
            val a = req.account()
            val avatar = req.str("avatar")
            if (avatar.isNullOrEmpty()) throw ApiFail(BAD_AVATAR, "No avatar given")
            a.extra["avatar"] = avatars().firstOrNull { it.id.toString() == avatar }?.imgUrl ?: avatar
            ok("Avatar modified successfully")
        }

        // Change-password OTP: a code to the account's own number.
        r[p(API.SEND_VERIFICATION_CODE)] = { req -> sendCode(req.account().mobileNo); ok(true) }

        r[p(API.OTP_CAPTCHA)] = { req ->
            val a = req.account()
            if (Backend.state.smsCodes[a.mobileNo] != req.str("captcha")) throw ApiFail(WRONG_CODE, "Incorrect verification code")
            Backend.state.smsCodes.remove(a.mobileNo)
            a.extra["passwordOtpVerified"] = true
            ok(true)
        }

        // Change-phone OTP to the current number; the message id names the code sent.
        r[p(API.SEND_CODE_BY_LOGIN_NAME)] = { req ->
            val a = req.account()
            sendCode(a.mobileNo)
            val id = UUID.randomUUID().toString()
            a.extra["message:$id"] = a.mobileNo
            ok(ChangePhoneNumberOTP(300, a.loginName, id, a.mobileNo))
        }

        // Change-phone OTP to the new number.
        r[p(API.SEND_CODE_PHONE)] = { req ->
            val a = req.account()
            val mobile = req.plain("mobileNo")
            if (mobile.isNullOrEmpty() || !mobile.all { it.isDigit() }) throw ApiFail(CoreRoutes.BAD_MOBILE, "Invalid mobile number")
            if (mobile != a.mobileNo && Backend.state.accountByMobile(mobile) != null) throw ApiFail(CoreRoutes.BAD_MOBILE, "Mobile number already in use")
            sendCode(mobile)
            val id = UUID.randomUUID().toString()
            a.extra["message:$id"] = mobile
            ok(ChangePhoneNumberOTP(300, a.loginName, id, mobile))
        }

        r[p(API.VERIFY_SMS_CODE)] = { req ->
            val a = req.account()
            val mobile = a.extra["message:${req.str("messageId")}"] as? String
            if (mobile == null || Backend.state.smsCodes[mobile] != req.str("smsCode")) throw ApiFail(WRONG_CODE, "Incorrect verification code")
            Backend.state.smsCodes.remove(mobile)
            a.verified().add(mobile)
            ok(VerifyChangePhoneNumberOTP(300, a.loginName, UUID.randomUUID().toString()))
        }

        // One path for three changes: the login password (after its OTP), the withdraw password, and
        // the mobile number (after the current and the new number were both proved). It also covers
        // WalletRoutes' withdraw-PIN rule, so it can be installed after WalletRoutes.
        // A refusal keeps the Boolean body (false), as the app reads it without a null check.
        r[p(API.UPDATE_USER_INFO)] = { req -> try { updateUserInfo(req) } catch (e: ApiFail) { mapOf("head" to head(e.code, e.message ?: ""), "body" to false) } }

        // Forgot-password change: the SMS code of the named account; the app sends the confirmation
        // of the new password as oldPassword.
        r[p(API.MODIFY_FORGET_PWD)] = { req ->
            val a = Backend.state.accounts[req.str("loginName")] ?: throw ApiFail(CoreRoutes.WRONG_PASSWORD, "Unknown account")
            if (Backend.state.smsCodes[a.mobileNo] != req.str("smsCode")) throw ApiFail(WRONG_CODE, "Incorrect verification code")
            val newPassword = req.rsa("newPassword")
            if (newPassword.isNullOrEmpty() || req.rsa("oldPassword") != newPassword) throw ApiFail(PASSWORDS_DIFFER, "Passwords do not match")
            Backend.state.smsCodes.remove(a.mobileNo)
            a.password = newPassword
            ok(ModifyPwdForgetPwdV2ResponseBody(false, a.loginName))
        }

        r[p(API.REAL_ID)] = { req ->
            val a = req.account()
            val result = a.extra["realIdResult"] as? EkycResult
            if (result != null) ok(KYCRealIDConfig(null, result, "2"))
            else {
                val id = "realid-" + UUID.randomUUID()
                Backend.state.extra[id] = a.loginName
                ok(KYCRealIDConfig("?clientCfg=$id", EkycResult(), "1"))
            }
        }

        // The placeholder ZOLOZ page (H5Link.kyc + clientCfg): a form for the transaction, then its submit.
        Backend.routes["/h5/kyc"] = { req ->
            val q = (req.query ?: "").split("&").mapNotNull { kv ->
                kv.split("=", limit = 2).takeIf { it.size == 2 }?.let { it[0] to java.net.URLDecoder.decode(it[1], "UTF-8") }
            }.toMap()
            val id = q["clientCfg"]
            val owner = id?.let { Backend.state.extra[it] as? String }?.let { Backend.state.accounts[it] }
            when {
                owner == null -> Raw("<html><body><p>Unknown or finished ID check</p></body></html>", "text/html; charset=utf-8", 404)
                q.containsKey("done") -> {
                    owner.extra["realIdResult"] = EkycResult(
                        q["birthday"], q["firstName"], q["idNo"], q["lastName"], q["middleName"], id, q["sex"]
                    )
                    Backend.state.extra.remove(id)
                    Raw("<html><body><script>location.href='/account/kyc?response=$id'</script></body></html>", "text/html; charset=utf-8")
                }
                else -> Raw(
                    "<html><body><h1>ID scan (stand-in)</h1><form action='/h5/kyc'><input type='hidden' name='clientCfg' value='$id'>" +
                        listOf("firstName", "middleName", "lastName", "birthday", "sex", "idNo").joinToString("") { "<p>$it <input name='$it'></p>" } +
                        "<input type='hidden' name='done' value='1'><button>Submit</button></form></body></html>",
                    "text/html; charset=utf-8"
                )
            }
        }

        r[p(API.SUBMIT_KYC)] = { req ->
            val a = req.account()
            val missing = KYC_REQUIRED.filter { req.str(it).isNullOrBlank() }
            if (missing.isNotEmpty()) throw ApiFail(KYC_FIELD_MISSING, "Missing: ${missing.joinToString()}")
            a.extra["kyc"] = req.json.deepCopy()
            ok(true)
        }
    }
}
