/*
 * Base for the request models: each instance takes its three tracking IDs from AppsFlyerConstant
 * when built, unless the caller passes them.
 */
package com.talleren.data.model.request

import com.talleren.data.utils.AppsFlyerConstant

open class BaseRequest(
    val appsFlyerId: String = AppsFlyerConstant.APPSFLYER_ID,
    val advertisingId: String = AppsFlyerConstant.ADVERTISING_ID,
    val afAppId: String = AppsFlyerConstant.AF_APP_ID
)
