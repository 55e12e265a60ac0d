package com.talleren.data.utils

//this is different with loginBy.
object LoginType {
    /**
     * Int codes; the numbering skips 4 to 6.
     */
    const val USERNAME_PASSWORD = 1
    const val PHONE_AND_OTP = 2
    const val THIRD_PARTIES = 3
    const val VISITOR_REG = 7
}
