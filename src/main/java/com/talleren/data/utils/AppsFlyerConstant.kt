package com.talleren.data.utils

//This file will store the AppsFlyer related constant
object AppsFlyerConstant{

    /**
     * These start empty, so a read before assignment yields an empty string.
     */
    var APPSFLYER_ID: String = ""
    var ADVERTISING_ID: String = ""
    var AF_APP_ID: String = "AF_APP_ID_PLACEHOLDER"

}
