/*
 * Two-value enum separating notice from inbox, with ordinals 0 and 1.
 */
package com.synovik.notice.utils

enum class NoticeEnum {
    Notice,Inbox
}
