/*
 * Gives one logging function per AFEventKind. Each gets the AppsFlyerLib singleton and logs that
 * kind's name string. Events with no value pass null as the parameter map.
 */
package com.talleren.afeventtracking

import android.content.Context
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerLib

fun registerEvent(context: Context){
    AppsFlyerLib.getInstance().logEvent(context, AFEventKind.REGISTER.event, null)

}

fun firstTimeLoginEvent(context: Context){
    AppsFlyerLib.getInstance().logEvent(context, AFEventKind.FIRST_TIME_LOGIN.event, null)

}
fun loginEvent(context: Context){
    AppsFlyerLib.getInstance().logEvent(context, AFEventKind.LOGIN.event, null)

}

/**
 *
 * amount: 付款总金额（価格）
 */
fun firstTimeDepositEvent(context: Context, amount:String){
    // A fresh map is built on each call, so values never carry over between events. The amount
    // string goes in unchanged under the revenue key.
    val eventValues = HashMap<String, Any>()
    eventValues[AFInAppEventParameterName.REVENUE] = amount
    AppsFlyerLib.getInstance().logEvent(context, AFEventKind.FIRST_TIME_DEPOSIT.event, eventValues)

}

fun firstTimeDepositGpEvent(context: Context){
    AppsFlyerLib.getInstance().logEvent(context, AFEventKind.GP_FIRST_TIME_DEPOSIT.event, null)

}

/**
 *
 * amount: 付款总金额（価格）
 */
fun purchaseFrequencyEvent(context: Context, amount:String){
    val eventValues = HashMap<String, Any>()
    eventValues[AFInAppEventParameterName.REVENUE] = amount
    AppsFlyerLib.getInstance().logEvent(context, AFEventKind.PURCHASE_FREQUENCY.event, eventValues)

}


fun withdrawEvent(context: Context){
    AppsFlyerLib.getInstance().logEvent(context, AFEventKind.WITHDRAW.event, null)

}


/**
 *
 * amount: 付款总金额（価格）
 * currency:  取引の通貨   [常数 AFInAppEventParameterName.CURRENCY]
 */
fun purchaseAmountEvent(context: Context,amount:String, currency: String){
    // Amount and currency go under separate standard keys, for example "9.99" with "USD".
    val eventValues = HashMap<String, Any>()
    eventValues[AFInAppEventParameterName.REVENUE] = amount
    eventValues[AFInAppEventParameterName.CURRENCY] = currency
    // Only this event adds a currency to the revenue value.
    AppsFlyerLib.getInstance().logEvent(context, AFEventKind.PURCHASE_AMOUNT.event, eventValues)

}
