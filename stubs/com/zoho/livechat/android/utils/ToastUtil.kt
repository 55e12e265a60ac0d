// Stands in for the live-chat SDK's (Mobilisten) ToastUtil: a short toast in the app's context.
package com.zoho.livechat.android.utils

import android.widget.Toast
import com.zoho.livechat.android.provider.MobilistenInitProvider

object ToastUtil {
    /** Shows the string [resId] in a short toast. */
    @JvmStatic
    fun showToast(resId: Int) {
        Toast.makeText(MobilistenInitProvider.application() ?: return, resId, Toast.LENGTH_SHORT).show()
    }
}
