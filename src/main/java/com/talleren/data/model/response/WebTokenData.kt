/*
 * Wraps a single info string, which is required because it has no default.
 */
package com.talleren.data.model.response

data class WebTokenData(
    val info: String
)
