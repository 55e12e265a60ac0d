package com.talleren.data.model.request

/**
 * Ranking config request.
 */
data class TongitsRankingConfigRequest(
    val productId: String = "C66"
) : BaseRequest()
