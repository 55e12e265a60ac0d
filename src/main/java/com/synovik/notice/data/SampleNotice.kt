/*
 * Immutable notice record; describeContent defaults to empty, and type uses the listed 1-based
 * codes.
 */
package com.synovik.notice.data

data class SampleNotice(
    val id: Int,
    /**
     *   Events(1),Maintenance(2),Amount(3),Notice(4)
     */
    val type: Int,
    val title: String,
    val createTime: String,
    val describeContent: String = ""
)
