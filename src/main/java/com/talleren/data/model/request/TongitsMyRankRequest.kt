package com.talleren.data.model.request

/**
 * My rank request.
 */
data class TongitsMyRankRequest(
    val rankType: Int = 0,
    val customerId: String = "",
    val loginName: String = "",
    val productId: String = "C66"
) : BaseRequest()
