/*
 * Request body for liking a game; only customerId and productId are required, and the rest are
 * optional.
 */
package com.talleren.data.model.request

data class LikeGameRequest(
    val customerId: String,
    val deviceFingerprintToken: String? = "",
    val gameId: String? = null,
    val loginName: String? = null,
    val platformCode: String? = null,
    val productId: String
) : BaseRequest()
