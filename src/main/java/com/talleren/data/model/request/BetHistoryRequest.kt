package com.talleren.data.model.request

/**
 * 歷史注單查詢請求
 */
data class BetHistoryRequest(
    val beginDate:             String,
    val customerId:            String,
    val deviceFingerprintToken: String = "",
    val endDate:               String,
    val loginName:             String,
    val pageNo:                Int,
    val pageSize:              Int = 20,
    val platFormCodes:         List<String> = emptyList(),
    val productId:             String = "C66"
) : BaseRequest()
