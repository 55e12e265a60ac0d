// Stands in for the live-chat SDK's (Mobilisten) ZoomableImageView, the image viewer's page: an
// image view drawn through a zoom matrix (only the members the app's code calls). A tap on it sends the
// local broadcast "201", on which the image viewer shows or hides its toolbar.
package com.zoho.livechat.android.ui.customviews

import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class ZoomableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    /** Whether the zoom matrix has been fitted to the picture; false fits it again. */
    var isInitialized = false

    init {
        setOnClickListener { LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("201")) }
    }

    /** Drops any zoom: the picture is drawn unscaled again. */
    fun resetMatrix() {
        imageMatrix = Matrix()
    }
}
