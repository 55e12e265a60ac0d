/*
 * Immutable pair of strings, clientCfg and requestId, each empty by default.
 */
package com.talleren.data.model.response

data class H5FaceCaptureData(
    val clientCfg: String = "",
    val requestId: String = "",
)
