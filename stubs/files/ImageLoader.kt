// Stands in for the live-chat SDK's (Mobilisten) file helper that saves a chat's picture on the device
// (only the member the image viewer calls).
package files

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object ImageLoader {
    /** Saves a copy of [file] among the device's pictures, named as [fileName] ends. */
    fun saveFile(file: File?, uri: Uri?, context: Context, fileName: String) {
        val source = file ?: return
        val values = ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, File(fileName).name) }
        val target = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        context.contentResolver.openOutputStream(target)?.use { out -> source.inputStream().use { it.copyTo(out) } }
    }
}
