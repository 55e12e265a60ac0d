/*
 * Wraps a body of any type T with an upg flag and head.
 */
package com.talleren.data.model.response

data class CheckBindRegister<T>(
    val body: T,
    val upg: Boolean,
    val head: Head
)
