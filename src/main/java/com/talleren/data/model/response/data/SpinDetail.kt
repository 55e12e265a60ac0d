/*
 * Count plus spin and activity ids; every field may be null.
 */
package com.talleren.data.model.response.data

data class SpinDetail(
    val count: Int? = null,
    val spinId: String? = null,
    val activityId: String? = null,
)
