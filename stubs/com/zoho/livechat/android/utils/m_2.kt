// Stands in for the live-chat SDK's (Mobilisten) obfuscated utils.m: its theme helpers.
package com.zoho.livechat.android.utils

import android.content.Context
import android.util.TypedValue

object m_2 {
    /** The colour the context's theme gives the attribute [attr] (0 when the theme has none). */
    @JvmStatic
    fun g(context: Context, attr: Int): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value.data else 0
    }
}
