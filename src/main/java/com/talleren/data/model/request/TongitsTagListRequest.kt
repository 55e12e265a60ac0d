/*
 * Holds a tag-list request's single product identifier, which defaults to a fixed code when none
 * is given.
 */
package com.talleren.data.model.request

data class TongitsTagListRequest(
    val productId: String ="C66"
) : BaseRequest()
