// Stands in for the live-chat SDK's (Mobilisten) view-drawing helper (obfuscated m): the theme's colours
// and the rounded backgrounds of its views (only the members the built cards call).
package com.zoho.livechat.android.utils

import android.content.Context
import android.graphics.drawable.GradientDrawable

object m_2 {
    /** The dialling code of each country (ISO code to e.g. "+91"), once a telephone card has read it in. */
    @JvmField
    var c: java.util.Hashtable<*, *>? = null

    /** The dialling codes a telephone card offers in its country list (those read in so far, sorted). */
    @JvmStatic
    fun h(): java.util.ArrayList<String> = java.util.ArrayList(c?.values?.map { it.toString() }?.distinct()?.sorted() ?: emptyList())

    /** The colour the theme gives [attr], or 0 when the theme has none. */
    @JvmStatic
    fun g(context: Context, attr: Int): Int = DrawableUtils.getAttrColor(context, attr)

    /** A rectangle of [color], its corners rounded by [radius] pixels, with a border [strokeWidth] pixels wide of [strokeColor] (none when 0). */
    @JvmStatic
    fun e(radius: Int, color: Int, strokeWidth: Int, strokeColor: Int): GradientDrawable = GradientDrawable().apply {
        cornerRadius = radius.toFloat()
        setColor(color)
        if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
    }
}
