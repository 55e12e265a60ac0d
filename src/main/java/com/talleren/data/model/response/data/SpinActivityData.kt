/*
 * Pairs a nullable spin configuration list with user info that defaults to SpinUserInfo().
 */
package com.talleren.data.model.response.data

data class SpinActivityData (
    val spinConfig: List<SpinConfig>? = null,
    val spinUserInfo: SpinUserInfo = SpinUserInfo(),
)
