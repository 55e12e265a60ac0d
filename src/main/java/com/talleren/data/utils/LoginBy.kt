package com.talleren.data.utils

//login method for App login - just a constant value.
object LoginBy {
    /**
     * These are strings, unlike the Int codes in LoginType.
     */
    const val FACEBOOK = "0"
    const val GOOGLE = "1"
}
