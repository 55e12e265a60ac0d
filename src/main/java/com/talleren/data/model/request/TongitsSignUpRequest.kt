/*
 * Holds the parameters for a sign-up request as an immutable data class built on BaseRequest.
 * Language, platform currency, room type and video id have defaults, so callers may leave them
 * out.
 */
package com.talleren.data.model.request

/**
 * Only lang is nullable, so a caller can pass null explicitly in place of its default. Every other
 * field needs a non-null value.
 */
data class TongitsSignUpRequest(
    val callbackPath : String,
    val customerId : String,
    val platformCode : String,
    val gameId : String,
    val gameName : String,
    val gameType : String,
    val gdGameId : String,
    val gameCode : String,
    val domainName : String,
    val lang : String? = "EN",
    val isWithTransfer : String,
    val platformCurrency : String = "PHP",
    val roomType : String = "",
    val videoId : String ="",
    val jumpParam: String,
    val productId : String,
    val deviceFingerprintToken: String,
    val loginName: String,
    val listId: String
) : BaseRequest()
