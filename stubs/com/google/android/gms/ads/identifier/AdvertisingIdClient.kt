// Stand-in for Google Play services' advertising-ID client (play-services-ads-identifier, not
// served here). Without Play services there is no advertising ID to read, so it answers as the real
// client does for a user who opted out of ad personalisation: the all-zero ID, tracking limited.
package com.google.android.gms.ads.identifier

import android.content.Context

object AdvertisingIdClient {
    class Info(val id: String?, val isLimitAdTrackingEnabled: Boolean)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info = Info("00000000-0000-0000-0000-000000000000", true)
}
