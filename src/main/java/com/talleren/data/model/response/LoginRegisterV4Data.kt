/*
 * Carries one response record of account, credit, game and session fields as a data class; only
 * isLogin is mutable, so callers can change it after construction.
 */
package com.talleren.data.model.response

/**
 * Because isLogin sits in the primary constructor, it counts in equals, hashCode and copy;
 * loginName, toType and isLogin have defaults, while token and the other nullable values still
 * have to be passed explicitly.
 */
data class LoginRegisterV4Data(
    val bindFlag: Boolean?,
    val createdDate: String?,
    val credit: String,
    val creditDate: String,
    val currency: String,
    val customerId: String,
    val customerType: Int,
    val face: Boolean,
    val flag: String,
    val fromType: String,
    val gameCredit: String,
    val gameKey: String,
    val gameLimit: Boolean,
    val login: Boolean,
    val loginName: String? = null,
    val mobileNo: String,
    val newAccountFlag: Int,
    val nickName: String,
    val noLoginDays: Int,
    val onlineBet: Boolean,
    val parentId: String,
    val phone: String,
    val productId: String,
    val registerMethod: String?,
    val siteId: Int,
    val starLevel: Int,
    val token: String?,
    val toType: String? = null,

    var isLogin:Boolean = false,
    val verifyLoginIp: Boolean,
    val firstLoginForSiteId: Boolean
)
