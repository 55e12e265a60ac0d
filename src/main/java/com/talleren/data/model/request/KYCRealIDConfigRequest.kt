/*
 * Request body for configuring a KYC identity check, sent as a BaseRequest subtype.
 */
package com.talleren.data.model.request

/**
 * Only deviceFingerprintToken and loginName lack defaults and must be passed; every other field
 * falls back to a preset value.
 */
data class KYCRealIDConfigRequest(
    val channel: String = "99",
    val customerId: String? = "",
    val deviceFingerprintToken: String,
    val docType: String = "",
    val flowType: String = "H5_REALIDLITE_KYC",
    val h5ModeConfig: H5ModeConfig = H5ModeConfig(),
    val loginName: String,
    val metaInfo: String = "MOB_H5",
    val productId: String = "C66",
    val step: Int = 0,
    val tenant: String = "GP",
) : BaseRequest()
