/*
 * Reads launch extras into a ChatActivity, may fire a SUPPORT_OPEN event, looks up the chat, and
 * then calls ChatOpenBlock on the main thread unless the activity is finishing.
 */
package chat.launch

import android.os.Bundle
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pb.TimeUtil

suspend fun chatOpenCoroutine(bundle: Bundle?, activity: ChatActivity){
    if (bundle != null) {
        // A missing or null chid yields temp_chid, so the chat lookup below is given a non-null
        // id.
        activity.W = bundle.getString("chid", "temp_chid")
        activity.X = bundle.getString("acknowledgement_key", null)
        activity.Y = bundle.getString("department_id", null)

        activity.Z = bundle.getString("question", null)
        activity.Z = if (activity.Z == null)  null else activity.Z

        activity.T = bundle.getString("mode", null)

        if (activity.T != null) {
            if (activity.T.equals("SINGLETASK", ignoreCase = true)) {
                // Comparing against Boolean.FALSE means a null flag value counts as updating, so
                // no event fires.
                val isNotUpdating = java.lang.Boolean.FALSE == TimeUtil.sdkUpdating.value
                if (isNotUpdating && !bundle.getBoolean("ignore_updating_sdk_open", false)) {
                    LiveChatUtil.triggerSalesIQListener(
                        "SUPPORT_OPEN",
                        null,
                        null
                    )
                    // Setting the flag after firing keeps later single-task opens from firing
                    // SUPPORT_OPEN again while the flag stays true.
                    TimeUtil.setSdkUpdating(true)
                }
            }
        }
    }

    activity.a0 = LiveChatUtil.getChat(activity.W)
    if (activity.a0 == null && activity.X != null) {
        // This fallback lookup by the acknowledgement key runs only when the chid lookup found
        // nothing.
        activity.a0 = LiveChatUtil.getChatFromConvID(activity.X)
    }

    val formEnabled = LiveChatUtil.isFormEnabled()

    if (!activity.isFinishing) {
        // The rest of the setup runs on the main thread
        withContext(Dispatchers.Main) {
            ChatOpenBlock(formEnabled, activity, bundle)
        }
    }
}
