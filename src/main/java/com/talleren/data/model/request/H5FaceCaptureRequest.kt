/*
 * Request payload that starts an H5 face-capture flow for one customer.
 */
package com.talleren.data.model.request

/**
 * Only channel, customerId and loginName lack defaults; the fingerprint token is nullable.
 */
data class H5FaceCaptureRequest(
    val channel: String,
    val customerId: String,
    val deviceFingerprintToken: String? = "",
    val flowType: String = "H5_FACECAPTURE",
    val h5ModeConfig: H5ModeConfig = H5ModeConfig(),
    val loginName: String,
    val metaInfo: String = "MOB_H5",
    val productId: String = "C66",
    val tenant: String = "GP"
) : BaseRequest()
