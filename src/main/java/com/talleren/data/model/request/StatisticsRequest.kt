/*
 * Statistics request data; product, tenant and fingerprint token have defaults.
 */
package com.talleren.data.model.request

data class StatisticsRequest(
    val customerId: String,
    val deviceFingerprintToken: String? = "",
    val loginName: String,
    val productId: String = "C66",
    val tenant: String = "GP"
):BaseRequest()
