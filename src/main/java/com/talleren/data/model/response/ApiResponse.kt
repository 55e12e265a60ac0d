/*
 * Pairs a payload of type T with a Head; covariant T lets subtype responses widen.
 */
package com.talleren.data.model.response

data class ApiResponse<out T>(
    val body: T,
    val head: Head
)
