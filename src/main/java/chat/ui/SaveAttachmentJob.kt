package chat.ui

import android.media.MediaScannerConnection
import android.widget.Toast
import androidx.activity.result.ActivityResult
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.utils.G_2
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.N_2
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import time.TimeUtil

/** Saves the picked file, then sends it, or warns when it is too large. */
internal suspend fun ChatFragment.saveAttachment(result: ActivityResult?) {
    // -1 is Activity.RESULT_OK. A cancelled pick or a missing stored uri returns here without
    // saving or showing anything.
    if (result == null || result.resultCode != -1 || N_2.l == null) return
    activity?.contentResolver?.notifyChange(N_2.l, null)
    // The save reads from the content resolver, so it runs on the IO dispatcher instead of the
    // main thread.
    val file: File? = withContext(Dispatchers.IO) { saveUri(N_2.l) }
    MediaScannerConnection.scanFile(requireContext(), arrayOf(file?.absolutePath), null, ScanCompletedListener())
    try {
        val mimeType = G_2.a(N_2.l)
        val timestamp = TimeUtil.now()
        val fileName = file?.name

        var fileSize = 0L
        var copiedFile: File? = null
        withContext(Dispatchers.IO) {
            // The size is taken from the copy, not from the picked source. If there is no copy,
            // the attachment is treated as failed and is not sent.
            copiedFile = copyAttachment(file, fileName, timestamp)
            fileSize = copiedFile?.length() ?: throw IOException("Attachment could not be saved")
        }

        // Files of 51,200,000 bytes or more are not sent
        if (fileSize < 51200000L) {
            // The checks run in this order: no chat, status 7, then status 6. Each of these cases
            // clears the attachment and hides progress instead of sending.
            when {
                salesIQChat == null -> {
                    val endedMsg = getString(R.string.livechat_message_sending_failed_error_lcw_chat_ended)
                    showChatEndedError(R.string.livechat_message_sending_failed_error_lcw_chat_ended, endedMsg); clearAttachment(); hideProgress()
                }
                salesIQChat?.status == 7 -> {
                    val endedMsg = getString(R.string.livechat_message_sending_failed_error_lcw_chat_ended)
                    showChatClosedError(R.string.livechat_message_sending_failed_error_lcw_chat_ended, endedMsg); clearAttachment(); hideProgress()
                }
                salesIQChat?.status == 6 -> {
                    val endedMsg = getString(R.string.livechat_message_sending_failed_error_lcw_chat_ended)
                    showBlockedError(R.string.livechat_message_sending_failed_error_lcw_chat_ended, endedMsg); clearAttachment(); hideProgress()
                }
                else -> { hideProgress(); sendAttachment(null, copiedFile, mimeType, fileSize, fileName, timestamp) }
            }
        } else {
            // The copy is deleted before the warning, so an oversized file leaves nothing behind.
            copiedFile?.delete()
            Toast.makeText(ZohoLiveChat.getApplicationManager()?.application, R.string.livechat_max_chat_file_upload_limit_error, Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        // Any failure after the save is logged, the attachment is cleared and progress is hidden.
        LiveChatUtil.log(e)
        clearAttachment(); hideProgress()
    }
}
