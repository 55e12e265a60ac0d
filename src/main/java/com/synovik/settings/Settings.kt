/*
 * Holds one settings entry: label, optional status text and navigation route.
 */
package com.synovik.settings

import com.talleren.common.Route

data class Settings(
    val name:String="",
    val status:String="",
    val route: Route
)
