/*
 * Decides whether a response code string calls for a fresh login by exact match against twelve
 * ResponseCode codes. JvmName makes Java callers see this file's members as ResponseCodeKt.
 */
@file:JvmName("ResponseCodeKt")

package com.talleren.data.api

private val needReLoginCodes = listOf(
    ResponseCode.NO_OPERATION_30M.code,
    ResponseCode.LOGIN_ELSEWHERE.code,
    ResponseCode.TOKEN_EXPIRED.code,
    ResponseCode.TOKEN_NOT_MATCH.code,
    ResponseCode.TOKEN_FAILURE.code,
    ResponseCode.ACCOUNT_UNKNOW_ERROR.code,
    ResponseCode.TOKEN_MEMBER_ACCES_NULL.code,
    ResponseCode.TOKEN_SECURITY_EMPTY.code,
    ResponseCode.LOGIN_OTHER_BACK.code,
    ResponseCode.ACCOUNT_MODIFY.code,
    ResponseCode.ACCOUNT_LIMIT24.code,
    ResponseCode.ACCOUNT_NAME_EMPTY.code
)

/**
 * Matching is case-sensitive, and any other string, including an empty one, returns false.
 */
fun String.isReLoginRequired(): Boolean {
    return needReLoginCodes.contains(this)
}
