/*
 * Request fields naming a task by taskId; no field has a default.
 */
package com.talleren.data.model.request

data class CarnivalReceivedRequest(
    val customerId: String,
    val deviceFingerprintToken: String?,
    val loginName: String,
    val productId: String,
    val taskId: String
) : BaseRequest()
