// Stands in for the live-chat SDK's (Mobilisten) task that shares a chat's file with other apps, through
// the SDK's file provider (the manifest's "<package>.siqfileprovider").
package files

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/** Offers [file] (of the type its [extension], such as ".png", names) to the apps that take it. */
class ShareFileTask(private val file: File?, private val uri: Uri?, private val context: Context, private val extension: String) : Runnable {
    override fun run() {
        val source = file ?: return
        val shared = FileProvider.getUriForFile(context, context.packageName + ".siqfileprovider", source)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substringAfterLast('.')) ?: "*/*"
        val send = Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, shared).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(send, null))
    }
}
