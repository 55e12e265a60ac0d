package com.talleren.data.utils

//This file will store the all the constant
object Constants {

    const val TENANT = "GP"
    /**
     * Compared as a string, so the leading zeros matter.
     */
    const val SUCCESS_RESULT_CODE: String = "0000"
    const val PRODUCT_ID: String = "C66"
    const val PAYMENT_TERMINAL: String = "MOB"

}
