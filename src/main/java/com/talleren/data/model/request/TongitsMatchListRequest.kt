package com.talleren.data.model.request

/**
 * Match list request.
 */
data class TongitsMatchListRequest(
    val productId: String = "C66",
    val customerId: String?,
    val loginName: String?
) : BaseRequest()
