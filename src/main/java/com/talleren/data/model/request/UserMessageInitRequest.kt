/*
 * Carries user and registration identifiers for message setup, each with a default.
 */
package com.talleren.data.model.request

data class UserMessageInitRequest(
    val productId: String = "C66",
    val loginName: String = "",
    val customerId: String = "",
    val registrationId: String = ""
) : BaseRequest()
