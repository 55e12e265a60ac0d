/*
 * Wraps a single integer code.
 */
package com.talleren.data.model.response

data class BodyCode(val code:Int)
