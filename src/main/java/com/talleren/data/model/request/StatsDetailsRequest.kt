/*
 * Same fields as StatisticsRequest, but product and tenant lack defaults.
 */
package com.talleren.data.model.request

data class StatsDetailsRequest(
    val customerId: String,
    val deviceFingerprintToken: String? = "",
    val loginName: String,
    val productId: String,
    val tenant: String
) : BaseRequest()
