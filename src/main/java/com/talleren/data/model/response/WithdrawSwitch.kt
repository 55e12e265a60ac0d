/*
 * Carries one response entry as fourteen read-only fields: twelve strings and two integer paging
 * values.
 */
package com.talleren.data.model.response

/**
 * As a data class, its equality, hashing and copy cover all fourteen fields.
 */
data class WithdrawSwitch(
        val dictCode: String,
        val dictId: String,
        val dictValueCn: String,
        val dictValueEn: String,
        val order: String,
        val pDictCode: String,
        val pDictId: String,
        val pDictValueCn: String,
        val pDictValueEn: String,
        val pageNum: Int,
        val pageSize: Int,
        val productId: String,
        val remark: String,
        val status: String
)
