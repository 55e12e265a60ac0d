/*
 * Request that selects one history record by id for a customer and platform.
 */
package com.talleren.data.model.request

data class HistoryRequest(
    val customerId: String,
    val loginName: String,
    val productId: String = "C66",
    val platformCode: String,
    val id: Int
) : BaseRequest()
