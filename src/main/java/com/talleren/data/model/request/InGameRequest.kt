/*
 * Immutable data carrier bundling game, platform, callback, device and customer identifiers into
 * one request that extends BaseRequest.
 */
package com.talleren.data.model.request

/**
 * Only lang, platformCurrency, roomType and videoId have defaults; callers must pass every other
 * field.
 */
data class InGameRequest(
    val gameCode: String,
    val platformCode: String,
    val gameId: String,
    val gameName: String,
    val gameType: String,
    val gdGameId: String,
    val callbackPath: String,
    val domainName: String,
    val lang: String = "EN",
    val isWithTransfer: String,
    val platformCurrency: String = "PHP",
    val roomType: String = "",
    val videoId: String = "",
    val jumpParam: String,
    val productId: String,
    val deviceFingerprintToken: String,
    val customerId: String,
    val loginName: String
) : BaseRequest()
