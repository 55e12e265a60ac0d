package com.talleren.designsystem.components

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The fields of a value as a JSON object map, for sendToH5: a String is read as JSON text, any
 * other value is turned into JSON by Gson first.
 */
fun toJsonMap(value: Any): Map<String, Any?> {
    val gson = Gson()
    val json = value as? String ?: gson.toJson(value)
    return gson.fromJson(json, object : TypeToken<Map<String, Any?>>() {}.type)
}
