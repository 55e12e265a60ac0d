// Stands in for the live-chat SDK's (Mobilisten) MimeTypeUtil.
package com.zoho.livechat.android.utils

import android.net.Uri
import android.webkit.MimeTypeMap
import com.zoho.livechat.android.provider.MobilistenInitProvider

object MimeTypeUtil {
    /** The file's type: what its content provider says, else what its name's extension means (null if neither). */
    @JvmStatic
    fun getMimeType(uri: Uri?): String? {
        uri ?: return null
        val resolver = MobilistenInitProvider.application()?.contentResolver
        return (if (uri.scheme == "content") resolver?.getType(uri) else null)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase())
    }
}
