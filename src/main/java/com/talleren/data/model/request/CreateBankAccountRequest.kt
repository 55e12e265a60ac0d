package com.talleren.data.model.request

/**
 * If callers omit productId or deviceFingerprintToken, they default to "C66" and an empty string.
 */
data class CreateBankAccountRequest(
    val accountNo: String, // 账号
    val accountType: String, // 账号类型
    val bankAccountName: String, // 银行账号名称
    val bankName: String, // 银行名称
    val customerId: String, // 客户ID
    val defaultCard: Boolean, // 是否默认卡
    val deviceFingerprintToken: String = "", // 设备指纹
    val loginName: String, // 登录名称
    val productId: String = "C66", // 产品ID
    val requestId: String, // 请求ID
    val withdrawPassword: String // 提款密码
) : BaseRequest()
