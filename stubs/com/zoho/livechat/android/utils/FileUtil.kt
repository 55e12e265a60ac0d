// Stands in for the live-chat SDK's (Mobilisten) FileUtil.
package com.zoho.livechat.android.utils

import android.net.Uri
import android.provider.OpenableColumns
import com.zoho.livechat.android.provider.MobilistenInitProvider

object FileUtil {
    /** The file's name as its content provider shows it, else the last part of its path. */
    @JvmStatic
    fun getFileNameFromUri(uri: Uri?): String? {
        uri ?: return null
        val shown = if (uri.scheme == "content") MobilistenInitProvider.application()?.contentResolver
            ?.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } else null
        return shown ?: uri.lastPathSegment
    }
}
