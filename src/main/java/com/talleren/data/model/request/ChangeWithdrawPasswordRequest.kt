/*
 * Request body for setting a new withdrawal password, with productId defaulting to C66.
 */
package com.talleren.data.model.request

data class ChangeWithdrawPasswordRequest(
    val customerId: String,  // 客户ID
    val deviceFingerprintToken: String? = "",  // 设备指纹令牌
    val loginName: String,  // 登录名（玩家登录名称）
    val newWithdrawalPwd:String,
    val productId: String = "C66" ,
) : BaseRequest()
