// Stands in for the live-chat SDK's (Mobilisten) global settings holder.
package globals

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Point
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

    /** [value] dp in pixels (the name the launcher and the chat cards call). */
    @JvmStatic
    fun dpToPx(value: Float): Int = dp(value)

    /** The display's size in pixels. */
    @JvmStatic
    fun getDisplaySize(): Point = Resources.getSystem().displayMetrics.let { Point(it.widthPixels, it.heightPixels) }

    @JvmStatic
    fun getScreenSize(): Point = getDisplaySize()

    @JvmStatic
    fun getScreenWidth(): Int = getDisplaySize().x

    /** The width the launcher may use. */
    @JvmStatic
    fun getUsableWidth(): Int = getScreenWidth()

    @JvmStatic
    fun getStatusBarHeight(): Int = systemDimension("status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(): Int = systemDimension("navigation_bar_height")

    /** What a landscape screen loses at the top (the status bar). */
    @JvmStatic
    fun getLandscapeInset(): Int = getStatusBarHeight()

    private fun systemDimension(name: String): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Stores the launcher's x position (pixels). */
    @JvmStatic
    fun setLauncherX(x: Int) {
        getPreferences()?.edit()?.putInt("launcher_x", x)?.apply()
    }

    /** Stores the launcher's y position (pixels of the display's height). */
    @JvmStatic
    fun setLauncherY(y: Float) {
        getPreferences()?.edit()?.putFloat("launcher_y", y)?.apply()
    }

    /** Stores the screen's width and height (pixels) the launcher was last placed on. */
    @JvmStatic
    fun saveScreenWidth(width: Int) {
        getPreferences()?.edit()?.putInt("screen_width", width)?.apply()
    }

    @JvmStatic
    fun saveScreenHeight(height: Float) {
        getPreferences()?.edit()?.putFloat("screen_height", height)?.apply()
    }

    /**
     * The launcher's stored y as a fraction of the display's height (1 when none is stored); throws
     * ClassCastException when launcher_y was stored as an int.
     */
    @JvmStatic
    fun getLauncherPositionY(): Float {
        val height = getDisplaySize().y.toFloat()
        return (getPreferences()?.getFloat("launcher_y", height) ?: height) / height
    }
}
