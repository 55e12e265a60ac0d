/*
 * Routes activity results, permission results, action callbacks and window-inset changes back into
 * a ChatFragment, and the integer mode picks which branch runs, so each instance serves one
 * purpose. For widget uploads (mode 0), onActivityResult copies each picked Uri into the cache,
 * builds file messages and sends them together through chatViewModel. Single picks go to
 * FileUriProcessor or to handleResultAsync instead. onResult forwards codes to the fragment and
 * launches suspend work in the fragment's lifecycleScope. onApplyWindowInsets registers the
 * fragment's global layout listener the first time the keyboard is seen, then removes itself from
 * the root view.
 */
package chat.ui

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.FileUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.PermissionUtil
import com.zoho.livechat.android.utils.ToastUtil
import dialog.Dialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import time.TimeUtil

/**
 * The callback type is Any? because the payload depends on the mode: ActivityResult for modes 0 to
 * 2 and Boolean for mode 7 and the fallback branch. A mode paired with the wrong payload fails its
 * cast with a ClassCastException.
 */
class ChatFragmentListener(
    val mode: Int,
    val fragment: ChatFragment
) : ActivityResultCallback<Any?>, OnApplyWindowInsetsListener {

    /**
     * Modes 5 and 6 only show the error, and mode 3 runs handleAction in a coroutine. Every other
     * mode first syncs the result when the chat already has a conversation id, then shows the
     * error.
     */
    fun onResult(code: Int, message: String?, extra: String?) {
        when (mode) {
            3 -> {
                fragment.lifecycleScope.launch {
                    fragment.handleAction(code)
                }
            }

            5 -> {
                fragment.showError(code, message)
            }

            6 -> {
                fragment.showError(code, message)
            }

            else -> {
                // syncResult runs only once a conversation exists, while showError below runs
                // either way and does not wait for the launched coroutine.
                if (fragment.salesIQChat?.convID != null) {
                    fragment.lifecycleScope.launch {
                        fragment.syncResult(code, extra)
                    }
                }
                fragment.showError(code, message)
            }
        }
    }

    override fun onActivityResult(data: Any?) {
        when (mode) {
            0 -> {
                val staticFile = data as ActivityResult
                with(fragment) {
                    val message = widgetMessage
                    // Only a successful result while the pending widget message is a file-upload
                    // card is handled; a cancelled picker or another message type falls through
                    // and does nothing.
                    if (staticFile.resultCode == Activity.RESULT_OK && message?.messageType == Message.Type.WidgetFileUpload) {
                        val intent = staticFile.data
                        // Multi-select pickers fill clipData and single picks fill data; when both
                        // are set, clipData wins.
                        if (intent?.clipData != null || intent?.data != null) {
                            val dataList = ArrayList<Uri>()
                            if (intent?.clipData != null) {
                                val clipData = intent.clipData!!
                                for (i in 0 until clipData.itemCount) {
                                    val item = clipData.getItemAt(i)
                                    dataList.add(item.uri)
                                }
                            } else {
                                dataList.add(intent?.data!!)
                            }

                            // A missing limit defaults to -1. With no maximumLimit, any non-empty
                            // list fails the range check (size <= -1 is false) and the max-limit
                            // dialog shows -1. With min 2 and max 3, one file shows the min dialog
                            // and four files show the max dialog.
                            val maxLimit = message.meta?.inputCard?.maximumLimit ?: -1
                            val minLimit = message.meta?.inputCard?.minimumLimit ?: -1
                            if (minLimit <= dataList.size && dataList.size <= maxLimit) {
                                // currentTime goes up by one per file, so cached file names and
                                // message times stay distinct; three files get t, t+1 and t+2.
                                var currentTime = TimeUtil.currentTime()
                                val messageEntities = mutableListOf<Message>()
                                // Keeps every copy written to the cache so the copies can be
                                // deleted if the batch is not sent.
                                val cachedFiles = ArrayList<File>()
                                // One failure marks the whole batch as unsendable, but the loop
                                // still copies the remaining files.
                                var isOperationSuccessful = true
                                dataList.forEach { staticFileUri ->
                                    try {
                                        val fileSize = getFileSize(staticFileUri)
                                        // 10 MB per file
                                        if (fileSize <= 10485760L) {
                                            // A Uri without a path is treated as a
                                            // storage-permission problem and fails the batch.
                                            if (staticFileUri.path != null) {
                                                val inputStream = openInput(staticFileUri)
                                                val fileName = FileUtil.getFileNameFromUri(staticFileUri)
                                                // The !! throws if the copy returns null, and the
                                                // catch below logs it and fails the batch.
                                                val filePath = FileUtil.writeFileToCacheDirectory(
                                                    inputStream,
                                                    FileUtil.getFileName(fileName, currentTime)
                                                )!!
                                                cachedFiles.add(filePath)
                                                val mimeType =
                                                    context?.contentResolver?.getType(staticFileUri)
                                                val messageEntity = createFileMessage(
                                                    filePath,
                                                    mimeType,
                                                    fileSize,
                                                    fileName,
                                                    currentTime
                                                )

                                                // A null entity is skipped without failing the
                                                // batch, so the sent group can be smaller than the
                                                // picked list.
                                                if (messageEntity != null) {
                                                    messageEntities.add(messageEntity)
                                                }
                                            } else {
                                                ToastUtil.showToast(R.string.livechat_permissions_file_storage)
                                                isOperationSuccessful = false
                                            }
                                        } else {
                                            // The prompt's action removes the widget message, and
                                            // the batch is then not sent.
                                            showFileTooLarge(true) { removeFile(message) }
                                            isOperationSuccessful = false
                                        }
                                    } catch (e: Throwable) {
                                        LiveChatUtil.log(e)
                                        isOperationSuccessful = false
                                    }
                                    currentTime++
                                }
                                // Sends only when every file succeeded and the chat has chid,
                                // visitorid and rchatid. Otherwise, or when there is no chat, the
                                // cached copies are deleted.
                                salesIQChat
                                    ?.let { chat ->
                                        if (
                                            isOperationSuccessful &&
                                            chat.chid != null &&
                                            chat.visitorid != null &&
                                            chat.rchatid != null
                                        ) {
                                            // Each message's extras get the ids of all messages in
                                            // the batch, which ties them together as one
                                            // multi-file send.
                                            val multiFileMessageId = messageEntities.map { it.id }
                                            chatViewModel.sendAllAsSingleMessage(
                                                chat.convID,
                                                chat.chid!!,
                                                chat.visitorid!!,
                                                messageEntities.map { messageEntity ->
                                                    val messageExtra = messageEntity.extras
                                                        ?.copy(multiFileMessageId = multiFileMessageId)
                                                    messageEntity.copy(extras = messageExtra)
                                                }
                                            )
                                        } else {
                                            cachedFiles.forEach { it.delete() }
                                        }
                                    } ?: cachedFiles.forEach { it.delete() }
                            } else {
                                // For an out-of-range count, the dialog names the limit that was
                                // broken, and its delete action removes the widget message.
                                if (minLimit > dataList.size) {
                                    Dialog.show(
                                        context = context,
                                        message = String.format(getString(R.string.livechat_file_share_min_two_file), minLimit ),
                                        cancelItem = getString(R.string.livechat_userProfile_delete),
                                        cancelTapped = {
                                            removeFile(message)
                                        },
                                        closable = getString(R.string.livechat_alert_ok_iOS)
                                    )
                                } else {
                                    Dialog.show(
                                        context = context,
                                        message = String.format(getString(R.string.livechat_file_share_max_three_file), maxLimit ),
                                        cancelItem = getString(R.string.livechat_userProfile_delete),
                                        cancelTapped = {
                                            removeFile(message)
                                        },
                                        closable = getString(R.string.livechat_alert_ok_iOS)
                                    )
                                }
                            }
                        } else {
                            // Reached when the result was OK but the intent carried neither
                            // clipData nor data.
                            ToastUtil.showToast(R.string.livechat_permissions_file_storage)
                        }
                    }
                }
            }

            1 -> {
                // The copy runs on Dispatchers.IO because FileUriProcessor measures and opens the
                // file; it switches to Main itself for UI calls.
                val staticImage = data as ActivityResult
                if (staticImage.resultCode == Activity.RESULT_OK) {
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        FileUriProcessor(staticImage, fragment).process()
                    }
                }
            }

            2 -> {
                // The result is passed on even when it is null or not OK, and handleResultAsync
                // decides what to do with it.
                val staticFile = data as ActivityResult?
                fragment.lifecycleScope.launch {
                    fragment.handleResultAsync(staticFile)
                }
            }

            // If granted, the camera opens. If denied, a toast shows when the system would still
            // show a rationale; otherwise PermissionUtil shows a permission-denied dialog.
            7 -> {
                val isPermissionGranted = data as Boolean
                if (isPermissionGranted) {
                    fragment.openCamera()
                } else {
                    if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        ToastUtil.showToast(R.string.livechat_permissions_camera)
                    } else {
                        PermissionUtil.showPermissionDeniedDialog(
                            fragment.requireActivity(),
                            305,
                            fragment.requireContext().getString(R.string.livechat_permissions_denied_camera)
                        )
                    }
                }
            }

            else -> {
                // Any other mode is treated as the microphone permission result, and a grant needs
                // no action here.
                val isPermissionGrnated: Boolean = data as Boolean
                if (!isPermissionGrnated) {
                    if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                        ToastUtil.showToast(R.string.livechat_permissions_microphone)
                    } else {
                        PermissionUtil.showPermissionDeniedDialog(
                            fragment.requireActivity(),
                            305,
                            fragment.requireContext().getString(R.string.livechat_permissions_denied_microphone)
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs on each insets dispatch until the keyboard is first seen, because the listener is then
     * cleared from the root view.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        with(fragment) {
            if (isKeyboardOpen()) {
                onKeyboardShown()
                // layoutListenerAdded prevents the same listener from being registered twice.
                // LayoutChangeListener clears the flag when it unregisters, so a later open can
                // register the listener again.
                if (!layoutListenerAdded) {
                    chatViewHolder.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
                    layoutListenerAdded = true
                }
                // Insets only need handling until the keyboard shows up once
                ViewCompat.setOnApplyWindowInsetsListener(getRootView()!!, null)
            }
        }
        // Passes the insets on unchanged to the view's default handling.
        return ViewCompat.onApplyWindowInsets(v, insets)
    }
}
