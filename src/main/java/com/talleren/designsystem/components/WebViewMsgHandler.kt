/*
 * Bridges a web page and the app. h5Call takes a decoded message map, reads its method and
 * messageId, and runs the handler registered for that method in actions. Handlers either fire the
 * constructor callbacks (close, agreement, logout, customer service, title) or reply through
 * sendToH5. sendToH5 wraps the result in a code/message/data envelope, Base64-encodes the JSON and
 * passes it to window.$gz.callback in the page. Replies echo the request's method and messageId so
 * the page can match each answer to its request.
 */
package com.talleren.designsystem.components

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.webkit.WebView
import com.talleren.common.utils.encryptDataRSA
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.LoginRegisterV4Data
import callbacks.H5Action
import R.DebugLogger
import org.json.JSONObject

class WebViewMsgHandler(
    idData : IdData = IdData(),
    data: LoginRegisterV4Data?,
    private val onClose: () -> Unit,
    private val onSelected: () -> Unit,
    private val logout: () -> Unit,
    private val customerService: () -> Unit,
    private val setTitle: (title: String) -> Unit
) {
    // "openWebview" is registered twice; the later entry replaces the earlier one
    private val actions: Map<String, H5Action> = mapOf(
        "getAppInfo" to H5Action { webView, action, messageId, _ ->
            sendToH5(webView, 200, action, messageId, emptyMap())
        },
        "fetchWebToken" to H5Action { webView, action, messageId, _ ->
            val token = AppBizEnvi.token
            if (token != null) {
                // No reply is sent when there is no token, so the page's request stays unanswered.
                val userInfo = toJsonMap(token)
                sendToH5(webView, 200, action, messageId, userInfo)
            }
        },
        "fetchLoginUserInfo" to H5Action { webView, action, messageId, _ ->
            val userInfo = data
            if (userInfo != null) {
                Log.d("WebView2", "JSONString111:${userInfo}")
                // This sets isLogin on the shared data object itself, so the change remains for
                // later calls.
                userInfo.isLogin = true
                sendToH5(webView, 200, action, messageId, toJsonMap(userInfo))
            }
        },
        "fetchUserDetail" to H5Action { webView, action, messageId, _ ->
            val userInfo = idData
            Log.d("WebView2", "JSONString111:${userInfo}")
            // Unlike the other fetch handlers, this one always replies, using a default IdData
            // when none was passed in.
            sendToH5(webView, 200, action, messageId, toJsonMap(userInfo))
        },
        "customerService" to H5Action { _, action, _, _ ->
            customerService()
        },
        "openWebview" to H5Action { _, action, _, _ -> },
        "setTitle" to H5Action { _, action, _, data ->
            val mJSONObject = JSONObject(data.toString()).getJSONObject("data")
            val mJSONObject2 = JSONObject(mJSONObject.toString())
            // optString yields an empty string when the payload has no title, and that empty title
            // is still passed to setTitle.
            val title = mJSONObject2.optString("title")
            setTitle(title)
        },
        "encrypt" to H5Action { webView, action, messageId, data ->
            val inputText = JSONObject(data.toString()).getJSONObject("data")
            val mJSONObject2 = JSONObject(inputText.toString())
            val text = mJSONObject2.optString("text")
            val encodedPassword = encryptDataRSA(text)
            // When encryption gives an empty or null result, nothing is sent back to the page.
            if(!TextUtils.isEmpty(encodedPassword) ){
                val data = HashMap<String, Any?>()
                data["text"] = encodedPassword
                sendToH5(webView, 200, action, messageId, data)
            }
        },
        "closeWebview" to H5Action { _, action, _, data ->
            try {
                Log.e("closeWebview", data.toString())
                val mJSONObject = JSONObject(data.toString()).getJSONObject("data")
                val mJSONObject2 = JSONObject(mJSONObject.toString())
                val kycHasFinished = mJSONObject2.optString("kycHasFinished")
                // optInt defaults to 0, so only an explicit 1 reports agreement, and onSelected
                // then runs before onClose.
                val agreeTermsAndPrivacy = mJSONObject2.optInt("agreeTermsAndPrivacy")
                Log.e("closeWebview", "agreeTermsAndPrivacy:${agreeTermsAndPrivacy}")
                Log.e("closeWebview", "kycHasFinished:${kycHasFinished}")
                // Every call closes the page once, below (kycHasFinished too).
                if (agreeTermsAndPrivacy == 1) {
                    onSelectedAgreed()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This sits outside the try, so the page closes even when the payload cannot be
            // parsed.
            closeWebView()
        },
        "openWebview" to H5Action { _, _, _, data ->
            val map = toJsonMap(data as? String ?: return@H5Action)
            val url = (map["data"] as? Map<*, *>)?.get("url") as? String ?: return@H5Action
        },
        "logout" to H5Action { _, _, _, _ ->
            logout()
        },
        "test" to H5Action { _, action, _, _ -> },
        "toExternal" to H5Action { _, action, _, _ -> },
    )

    private fun closeWebView() {
        onClose()
    }

    private fun onSelectedAgreed() {
        onSelected()
    }

    //processing data from H5
    fun h5Call(map : Map<String, Any?>?, webView: WebView?){
        Log.d("WebView2", "Received message from H5: $map")
        val action = map?.get("method") as? String
        // A messageId that is not an Int, such as a Long or Double, becomes null here and the
        // message is ignored, as is any method with no handler.
        val messageId = map?.get("messageId") as? Int
        if (action != null && messageId != null) {
            actions[action]?.invoke(webView,action, messageId, map)
        }
        Log.d("WebView2", "h5Call: $map")
    }

    //sending data to H5
    fun sendToH5(webView: WebView?, code: Int = 200, action: String, messageId: Int, data: Map<String, Any?>) {
        // For getAppInfo with messageId 7, the JSON holds method "getAppInfo", messageId 7 and
        // data {"code":200,"message":"","data":{}}.
        val resp = mapOf("code" to code, "message" to "", "data" to data)
        val response: Map<String, Any?> = mapOf("method" to action, "messageId" to messageId, "data" to resp)
        val jsonObject = JSONObject(response)
        val jsonString = jsonObject.toString()
        DebugLogger.log("JSONString", jsonString, "WebView2")
        // NO_WRAP keeps the Base64 text on one line, and its alphabet has no quotes, so it fits
        // inside the single-quoted JavaScript string.
        val base64String = Base64.encodeToString(jsonString.toByteArray(charset = Charsets.UTF_8), Base64.NO_WRAP)
        // With a null webView, nothing is delivered.
        webView?.evaluateJavascript("window.\$gz.callback('$base64String')", null)
    }

}
