/*
 * Pairs a bounds balance with a chips balance, both Doubles with no defaults.
 */
package com.talleren.data.model.response

data class StakeBalanceData(val boundsBalance: Double, val chipsBalance: Double)
