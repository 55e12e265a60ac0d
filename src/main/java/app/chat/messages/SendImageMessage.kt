/*
 * Prepares an image file as a chat attachment and starts its upload in the background. The client
 * message id comes from the given timestamp or the current time. The image's dimensions are read
 * only for files under the size limit. The upload runs as an AttachmentUploadTask on the
 * application-wide scope, and its job is stored in ChatSessionState.uploadJobs.
 */
package app.chat.messages

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.dispatch.ApplicationScope
import app.time.TimeProvider
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.ChatSessionState
import com.zoho.livechat.android.utils.FileUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SendImageMessage(
    private val timestamp: Long?,
    private val file: File,
    private val chat: SalesIQChat,
    private val fileName: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // This key also becomes the client message id string.
        val key = timestamp ?: TimeProvider.currentTime()
        var extras: Message.Extras? = null
        val size = file.length()
        var dimensions: Message.Attachment.Dimension? = null
        var attachment: Message.Attachment? = null
        // The limit is 50 × 1024 × 1000 = 51,200,000 bytes; only smaller files get their bounds
        // read.
        if (size < 50L * 1024 * 1000) {
            val mimeType = "image/jpg"
            if (mimeType.startsWith("image")) {
                val options = BitmapFactory.Options()
                // Decoding only the bounds fills outWidth and outHeight without loading the
                // pixels.
                options.inJustDecodeBounds = true
                options.inInputShareable = false
                options.inPurgeable = true
                options.inPreferredConfig = Bitmap.Config.ALPHA_8
                options.inDither = true
                BitmapFactory.decodeFile(file.absolutePath, options)
                dimensions = FileUtil.getDimensions(options.outWidth, options.outHeight)
            }
        }
        val convID = chat.convID
        val chid = chat.chid
        val visitorId = chat.visitorid
        // The method returns without uploading when chid, visitorid or rchatid is missing.
        if (chid == null || visitorId == null || chat.rchatid == null) return
        
        val type = Message.MessageType.Image
        val clientMessageId = key.toString()
        
        attachment = Message.Attachment()
        attachment.contentType = "image/jpg"
        attachment.size = size
        attachment.name = fileName
        attachment.url = file.absolutePath
        attachment.dimensions = dimensions
        attachment.mimeType = "image/jpg"
        extras = MessageUtils.createFileExtras(file.name)
        
        val resolvedFile: File? = file

        if (size >= 1024 * 1000 * 50L) {
             // Files over the size limit are handed to the main thread instead of being uploaded
             withContext(Dispatchers.Main) {
             }
        }

        if (size < 1024 * 1000 * 50L) {
            // The upload is launched on ApplicationScope.scope, so it keeps running after the
            // caller returns.
            val job = ApplicationScope.scope.launch {
                 val task = AttachmentUploadTask(convID, chid, visitorId, clientMessageId, type, attachment, extras, file)
                 task.run()
            }
            if ((resolvedFile ?: attachment) != null) {
                 // The job is keyed by chid and client id; for example, chid "abc" and key 42 give
                 // "abc_42".
                 ChatSessionState.uploadJobs["${chid}_${clientMessageId}"] = job
            }
        }
    }
}
