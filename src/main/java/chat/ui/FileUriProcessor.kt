package chat.ui

import androidx.activity.result.ActivityResult
import com.zoho.livechat.android.utils.FileUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MimeTypeUtil
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles only the single uri in data.data. clipData is not read.
 */
class FileUriProcessor(
    private val receiver: ActivityResult?,
    private val chatFragment: ChatFragment,
) {

    suspend fun process() {
        val fileScanningFactor = chatFragment

        val uri = receiver?.data?.data
        val mime = MimeTypeUtil.getMimeType(uri)
        val fileName = FileUtil.getFileNameFromUri(uri)
        var inputStream: InputStream? = null

        try {
            // A null uri counts as size 0, which passes the limit, so openInput is called with
            // null.
            val fileSize = uri?.let { fileScanningFactor.getFileSize(it) } ?: 0L

            // The limit is strictly less than 51200000 bytes.
            if (fileSize < 51200000L) {
                inputStream = fileScanningFactor.openInput(uri)
                // UI callbacks run on Main. Reading the size and opening the stream stay on the
                // caller's dispatcher.
                withContext(Dispatchers.Main) {
                    fileScanningFactor.onFileSelected(fileName, mime, inputStream, uri)
                }
            } else {
                withContext(Dispatchers.Main) {
                    fileScanningFactor.showFileSizeExceeded()
                }
            }
        } catch (startTimeTickIntentFilter: Throwable) {
            // Failures are only logged, and the user sees nothing.
            LiveChatUtil.log(startTimeTickIntentFilter)
        }
    }
}
