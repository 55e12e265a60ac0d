// Stands in for the live-chat SDK's (Mobilisten) obfuscated responses.c: reads the error a chat
// server answer carries.
package com.zoho.livechat.android.modules.common.data.remote.responses

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Response

object c_2 {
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
