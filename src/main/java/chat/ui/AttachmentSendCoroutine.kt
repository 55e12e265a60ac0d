/*
 * Sends one picked attachment as a chat message. It settles on a file, reads image bounds or media
 * duration from it, and passes both to chatFragment.chatViewModel.sendMessage. With neither a file
 * nor a stream, the call returns early, with nothing sent and no UI reset. It sends only when
 * salesIQChat has chid, visitorid and rchatid set. Whether or not it sends, it then runs
 * ClearFocusCoroutine on the main dispatcher and resets the view model's message action state.
 */
package chat.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.r_2
import attachments.ExtrasType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import time.TimeUtil
import java.io.File
import java.io.InputStream

internal suspend fun AttachmentSendCoroutine(
    file: File?,
    timestamp: Long?,
    inputStream: InputStream?,
    fileName: String?,
    fileSize: Long,
    mimeType: String?,
    chatFragment: ChatFragment,
    fromWidget: Boolean
) {
    // The same ts names the cached copy of a stream and later becomes tempId, so the two agree.
    val ts = timestamp ?: TimeUtil.currentTime()
    // A given file wins over the stream. With neither, the function returns before any UI reset.
    val resolvedFile = file ?: inputStream?.let {
        r_2.writeFileToCacheDirectory(it, r_2.getFileName(fileName, ts))
    } ?: return

    // Bounds are read only for image MIME types with fileSize at most 51200000; otherwise
    // dimension stays null.
    val dimension = if (fileSize <= 51200000 && mimeType?.contains("image") == true) {
        val opts = BitmapFactory.Options().apply {
            // inJustDecodeBounds makes decodeFile fill outWidth and outHeight without allocating
            // pixels, which is why its return value is ignored.
            inJustDecodeBounds = true
            inInputShareable = false
            inPurgeable = true
            inPreferredConfig = Bitmap.Config.ALPHA_8
            inDither = true
        }
        BitmapFactory.decodeFile(resolvedFile.absolutePath, opts)
        r_2.getDimensions(opts.outWidth, opts.outHeight)
    } else null

    var duration = -1L
    var durationText: String? = null
    // Duration is read only for video or audio, and only when chatFragment.x() is non-null,
    // because that value goes to setDataSource.
    val isMediaType = (mimeType?.contains("video") == true || mimeType?.contains("audio") == true) && chatFragment.x() != null
    if (isMediaType) {
        val retriever = MediaMetadataRetriever().apply {
            setDataSource(chatFragment.x(), Uri.fromFile(resolvedFile))
        }
        // finally releases the retriever even when extraction throws; the exception still leaves
        // the function.
        val metaDurationStr = try {
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } finally {
            retriever.release()
        }
        // A missing or non-numeric duration becomes -1, which leaves duration at -1 and
        // durationText null.
        val metaDuration = metaDurationStr?.toLongOrNull() ?: -1L
        if (metaDuration != -1L) {
            duration = metaDuration
            // Milliseconds become zero-padded mm:ss. For example, 125000 gives totalSecs 125, mins
            // 2 and secs 5, so "02:05". Minutes are not capped, so 3725000 gives "62:05".
            val totalSecs = metaDuration / 1000
            val secs = totalSecs % 60
            val mins = totalSecs / 60
            durationText = "${if (mins < 10) "0" else ""}$mins:${if (secs < 10) "0" else ""}$secs"
        }
    }

    // A size of exactly 51200000 counts as large here, yet still qualifies for the bounds read
    // above.
    val isLargeFile = fileSize >= 51200000
    val m = chatFragment.salesIQChat
    if (m != null && m.chid != null && m.visitorid != null && m.rchatid != null) {
        if (isLargeFile) {
            // For large files only, WidgetSelectionHost runs on the main dispatcher and finishes
            // before sendMessage is called.
            withContext(Dispatchers.Main) {
                WidgetSelectionHost(chatFragment)
            }
        }
        chatFragment.chatViewModel.sendMessage(
            chatId = m.convID,
            siqId = m.chid!!,
            userId = m.visitorid!!,
            replyId = null,
            type = when {
                // Image is checked first, so a MIME type containing both "image" and "video" is
                // sent as Image. Anything unmatched falls back to File.
                mimeType?.contains("image") == true -> Message.MessageType.Image
                mimeType?.contains("video") == true -> Message.MessageType.Video
                mimeType?.contains("audio") == true -> Message.MessageType.Audio
                else -> Message.MessageType.File
            },
            tempId = ts.toString(),
            attachment = Message.Attachment(fileType = mimeType, size = fileSize, name = fileName, path = resolvedFile.absolutePath, dimension = dimension, mimeType = mimeType),
            extras = Message.Extras(filePath = resolvedFile.absolutePath, fileName = resolvedFile.name, fileSize = fileSize, duration = duration, durationText = durationText, type = if (fromWidget) ExtrasType.VoiceNote else ExtrasType.Attachment),
            file = resolvedFile,
            isLargeFile = isLargeFile
        )
    }

    withContext(Dispatchers.Main) {
        ClearFocusCoroutine(chatFragment)
    }
    chatFragment.chatViewModel.resetMessageActionState()
}
