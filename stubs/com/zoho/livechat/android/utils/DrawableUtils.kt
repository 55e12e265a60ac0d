// Stands in for the live-chat SDK's (Mobilisten) DrawableUtils: colours of the current theme.
package com.zoho.livechat.android.utils

import android.content.Context
import android.util.TypedValue

object DrawableUtils {
    /** The theme's primary colour (colorPrimary), or 0 when the theme has none. */
    @JvmStatic
    fun getThemeColor(context: Context): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.colorPrimary, value, true)) value.data else 0
    }

    /** The colour the theme gives [attr], or 0 when the theme has none. */
    @JvmStatic
    fun getThemeColor(context: Context, attr: Int): Int = getAttrColor(context, attr)

    @JvmStatic
    fun getAttrColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value.data else 0
    }

    /** "DARK" when the device is in night mode, else "LIGHT". */
    @JvmStatic
    fun getThemeMode(context: Context): String =
        if (context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK ==
            android.content.res.Configuration.UI_MODE_NIGHT_YES) "DARK" else "LIGHT"
}
