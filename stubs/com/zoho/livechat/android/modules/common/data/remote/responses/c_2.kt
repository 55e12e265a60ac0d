// Stands in for the live-chat SDK's (Mobilisten) obfuscated responses.c: reads the error a chat
// server answer carries.
package com.zoho.livechat.android.modules.common.data.remote.responses

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import retrofit2.Response

object c_2 {
    /** The chat-server answer as a result: its data, or its error (code -1 when it carries none). */
    @JvmStatic
    fun <T> c(response: SalesIQResponse<T>): SalesIQResult<T?> = when (val error = response.error) {
        null -> SalesIQResult.success(response.data)
        is SalesIQResponse.Error.ErrorResponse ->
            SalesIQResult.failure(SalesIQResult.Error(error.error?.code ?: -1, error.error?.message))
        is SalesIQResponse.Error.Failure -> SalesIQResult.failure(SalesIQResult.Error(-1, error.throwable.message))
    }

    /** The error in the answer's error body (`{"error": {"code": .., "message": ..}}`), or null. */
    @JvmStatic
    fun a(response: Response<*>, gson: Gson): SalesIQResponse.Error.ErrorResponse? = try {
        response.errorBody()?.string()?.let { gson.fromJson(it, JsonObject::class.java) }?.getAsJsonObject("error")?.let {
            SalesIQResponse.Error.ErrorResponse(
                SalesIQResponse.Error.ErrorResponse.Error(it.get("code")?.asInt, it.get("message")?.asString)
            )
        }
    } catch (e: Exception) {
        null
    }
}
