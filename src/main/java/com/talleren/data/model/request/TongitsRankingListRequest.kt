package com.talleren.data.model.request

/**
 * Ranking list request.
 */
data class TongitsRankingListRequest(
    val productId: String = "C66",
    val rankType: Int = 0
) : BaseRequest()
