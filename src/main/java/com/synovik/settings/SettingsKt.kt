/*
 * Defines fixed settings lists for linked accounts and policy pages. Each entry routes to
 * SettingsRoute.
 */
@file:JvmName("SettingsKt")

package com.synovik.settings

import com.talleren.common.SettingsRoute

val link: List<Settings> = listOf(
    Settings(
        name = "Google",
        status = "Link",
        route = SettingsRoute
    )
)

/**
 * These entries leave status unset, so it stays an empty string.
 */
val policy: List<Settings> = listOf(
    Settings(
        name = "Terms Of Use",
        route = SettingsRoute
    ),
    Settings(
        name = "Privacy",
        route = SettingsRoute
    ),
)
