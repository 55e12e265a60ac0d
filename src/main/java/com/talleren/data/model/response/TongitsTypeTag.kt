/*
 * Holds one tag record with English and Tagalog names; every field has a default, so it can be
 * built empty.
 */
package com.talleren.data.model.response

data class TongitsTypeTag(
    val nameEn: String = "",
    val nameTagalog: String = "",
    val remark: String = "",
    val sort: Int = 0,
    val type: Int = 0,
    val value: String = ""
)
