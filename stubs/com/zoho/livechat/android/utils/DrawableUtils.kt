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
}
