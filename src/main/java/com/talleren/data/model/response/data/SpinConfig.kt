/*
 * Describes one spin setup, including its own prize list, as an immutable value.
 */
package com.talleren.data.model.response.data

/**
 * Every field is nullable and defaults to null, so SpinConfig() needs no arguments.
 */
data class SpinConfig (
    val id: Int? = null,
    val spinId: String? = null,
    val spinName: String? = null,
    val spinTitle: String? = null,
    val spinBackground: String? = null,
    val spinPoint: String? = null,
    val status: Long? = null,
    val spinPrize: List<SpinPrize>? = null,
    val createTime: String? = null,
    val updateName: String? = null,
    val updateTime: String? = null
)
