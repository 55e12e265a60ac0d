package com.talleren.data.model.request

/**
 * Sign cancel request.
 */
data class TongitsSignCancelRequest(
    val productId: String = "C66",
    val customerId: String?,
    val loginName: String?,
    val listId: String?
) : BaseRequest()
