// Stand-in for the AppsFlyer SDK's AFInAppEventParameterName (parameter keys of in-app events).
package com.appsflyer

object AFInAppEventParameterName {
    const val REVENUE = "af_revenue"
    const val CURRENCY = "af_currency"
}
