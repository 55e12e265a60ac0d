/*
 * Request model holding only a product ID on top of BaseRequest.
 */
package com.talleren.data.model.request

data class CommonRequest(val productId: String) : BaseRequest()
