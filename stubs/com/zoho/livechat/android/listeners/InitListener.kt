// Stands in for the live-chat SDK's (Mobilisten) InitListener: told how ZohoSalesIQ.init ended.
package com.zoho.livechat.android.listeners

interface InitListener {
    fun onInitSuccess()

    fun onInitError(errorCode: Int, errorMessage: String)
}
