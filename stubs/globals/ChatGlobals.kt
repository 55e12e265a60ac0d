// Stands in for the live-chat SDK's (Mobilisten) global settings holder.
package globals

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ZohoSalesIQ
import lb.b_2

object ChatGlobals {
    /** The init configuration the SDK started with. */
    @JvmStatic
    var config: b_2? = null

    /** Whether the device was online when last checked. */
    @JvmStatic
    var connected = false

    /** Keeps the configuration; [fresh] tells a first start from a restart (not used here). */
    @JvmStatic
    fun initialise(application: Application, config: b_2?, fresh: Boolean) {
        if (MobilistenInitProvider.a == null) MobilistenInitProvider.a = application
        this.config = config
        connected = isNetworkAvailable()
    }

    @JvmStatic
    fun getPreferences(): SharedPreferences? =
        MobilistenInitProvider.application()?.getSharedPreferences(ZohoSalesIQ.PREFERENCES, Context.MODE_PRIVATE)

    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val manager = MobilistenInitProvider.application()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /** The font of the SDK's texts (the default one here). */
    @JvmField
    var typeface: android.graphics.Typeface? = null

    /** The SDK's regular and medium fonts of its cards (the default font here). */
    @JvmField
    val regularTypeface: android.graphics.Typeface? = null

    @JvmField
    val mediumTypeface: android.graphics.Typeface? = null

    /** [value] dp in pixels on this device. */
    @JvmStatic
    fun dp(value: Float): Int = (value * android.content.res.Resources.getSystem().displayMetrics.density).toInt()

    /** [value] dp in pixels (what the chat cards call [dp]). */
    @JvmStatic
    fun dpToPx(value: Float): Int = dp(value)
}
