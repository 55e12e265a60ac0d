/*
 * Pairs a platform id with a display name; only the name has a non-empty default.
 */
package com.talleren.feature.transaction.ui.model

data class Providers(
    val platformId: String = "",
    val platformName: String = "JILI"
)
