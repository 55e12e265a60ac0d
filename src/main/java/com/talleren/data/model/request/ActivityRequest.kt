/*
 * Carries customer, login and product identifiers, plus the tracking IDs inherited from
 * BaseRequest.
 */
package com.talleren.data.model.request

data class ActivityRequest(
    val customerId: String,
    val loginName: String,
    val productId: String
): BaseRequest()
