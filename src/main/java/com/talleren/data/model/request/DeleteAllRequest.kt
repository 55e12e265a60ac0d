/*
 * Carries the customer, login and product identifiers for a delete-all call; none has a default.
 */
package com.talleren.data.model.request

data class DeleteAllRequest(
    val customerId: String,
    val loginName: String,
    val productId: String
) : BaseRequest()
