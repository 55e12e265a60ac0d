package com.synovik.notice.utils

/**
 * type matches the SampleNotice.type codes, which start at 1, one above the ordinal.
 */
enum class NoticeTypeEnum(val type : Int) {
    Events(1),
    Maintenance(2),
    Amount(3),
    Notice(4)
}
