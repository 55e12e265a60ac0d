/*
 * Handles dialog buttons for a ChatFragment, with the delegate code choosing the action: 0 ends
 * the chat when a network is available, 1 dismisses and goes back, 2 confirms a pending action, 4
 * opens a system file picker for any file type, and 3 or any other code finishes the activity.
 */
package chat.ui

import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import com.zoho.livechat.android.R
import com.zoho.livechat.android.utils.h_2
import manager.ApplicationManager
import network.NetworkUtil
import settings.ChatSettings
import tasks.ChatTask

class EndChatDialogListener(private val delegate: Int, private val chatFragment: ChatFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (delegate) {
            // Without a network, only a short toast is shown and the dialog stays open.
            0 -> if (NetworkUtil.isNetworkAvailable()) {
                if (chatFragment.salesIQChat != null) {
                    // When notifyOnEnd is set, the application manager is told the chat ended
                    // before the end request starts.
                    if (ChatSettings.notifyOnEnd) {
                        ApplicationManager.setChatEnded(true)
                    }
                    // A chat with status 2 is ended through ChatTask(2) with the visitor id; any
                    // other status goes through h_2 with the visitor id and false.
                    if (chatFragment.salesIQChat != null && chatFragment.salesIQChat?.status == 2) {
                        ChatTask(2).apply {
                            visitorId = chatFragment.salesIQChat?.visitorid
                        }.start()
                    } else {
                        h_2(chatFragment.salesIQChat?.visitorid, false).start()
                    }
                }
                // The options menu is invalidated even when there is no chat, so its items are
                // rebuilt from the current state.
                chatFragment.activity?.invalidateOptionsMenu()
                dialog!!.dismiss()
            } else {
                Toast.makeText(
                    ApplicationManager.currentActivity,
                    R.string.livechat_unable_to_establish_a_connection_text_lcw_json,
                    Toast.LENGTH_SHORT
                ).show()
            }
            1 -> {
                dialog!!.dismiss()
                chatFragment.activity?.onBackPressed()
            }
            2 -> chatFragment.confirmAction()
            3 -> chatFragment.activity?.finish()
            4 -> {
                dialog?.dismiss()
                val intent = Intent("android.intent.action.GET_CONTENT")
                intent.type = "*/*"
                intent.addCategory("android.intent.category.OPENABLE")
                chatFragment.filePickerLauncher.launch(intent)
            }
            else -> chatFragment.activity?.finish()
        }
    }
}
