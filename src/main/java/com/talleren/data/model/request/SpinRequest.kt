/*
 * Spin request naming an activity, customer and spin; productId defaults to "C66".
 */
package com.talleren.data.model.request

data class SpinRequest(
    val activityId: String,
    val customerId: String,
    val loginName: String,
    val productId: String = "C66",
    val spinId: String
):BaseRequest()
