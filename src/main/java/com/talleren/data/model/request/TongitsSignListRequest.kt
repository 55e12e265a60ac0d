package com.talleren.data.model.request

/**
 * Sign list request.
 */
data class TongitsSignListRequest(
    val productId: String = "C66",
    val customerId: String?,
    val loginName: String?
) : BaseRequest()
