/*
 * Turns any object into a map through a Gson JSON round trip; numbers come back as Double.
 */
@file:JvmName("WebViewMsgHandlerKt")

package com.talleren.designsystem.components

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun <T> toJsonMap(t: T): Map<String, Any> {
    val gson = Gson()
    val json = gson.toJson(t)
    return gson.fromJson(json, object : TypeToken<Map<String, Any>>() {}.type)
}
