/*
 * Handles a single picked file off the main thread. It reads the Uri's MIME type, name and size,
 * then either opens an input stream and passes it to ChatFragment.onFileSelected or reports the
 * size as exceeded; both UI calls switch to Dispatchers.Main. Errors are logged and otherwise
 * dropped.
 */
package chat.ui

import androidx.activity.result.ActivityResult
import com.zoho.livechat.android.utils.FileUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MimeTypeUtil
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileUriProcessor(
    private val result: ActivityResult?,
    private val chatFragment: ChatFragment,
) {

    suspend fun process() {
        val uri = result?.data?.data
        val mime = MimeTypeUtil.getMimeType(uri)
        val fileName = FileUtil.getFileNameFromUri(uri)
        var inputStream: InputStream? = null

        try {
            // A null Uri gives a size of 0, which passes the check, so openInput and
            // onFileSelected are still called with a null Uri.
            val fileSize = uri?.let { chatFragment.getFileSize(it) } ?: 0L

            // The comparison is strict, so a file of exactly 51200000 bytes is rejected.
            if (fileSize < 51200000L) {
                inputStream = chatFragment.openInput(uri)
                withContext(Dispatchers.Main) {
                    // The stream is handed over open, and this method never closes it.
                    chatFragment.onFileSelected(fileName, mime, inputStream, uri)
                }
            } else {
                withContext(Dispatchers.Main) {
                    chatFragment.showFileSizeExceeded()
                }
            }
        } catch (t: Throwable) {
            LiveChatUtil.log(t)
        }
    }
}
