/*
 * Two balance amounts; every field defaults to 0.0, so no-argument construction yields zeros.
 */
package com.talleren.data.model.response

data class Balance(
    val boundsBalance: Double = 0.0,
    val chipsBalance: Double = 0.0
)
