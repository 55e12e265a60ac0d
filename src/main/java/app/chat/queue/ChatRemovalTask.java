/*
 * Timer-finish callback for one chat: it may start an h_2 instance with the chat's visitor id,
 * then drops the chat's entry from the shared ChatTimers map in every case.
 */
package app.chat.queue;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.h_2;

import timers.TimerFinishCallback;

public final class ChatRemovalTask implements TimerFinishCallback {
    public final SalesIQChat chat;

    public ChatRemovalTask(SalesIQChat chat) {
        this.chat = chat;
    }

    @Override
    public final void finishChat() {
        // Status is read from a fresh lookup by chat id; the held chat object supplies only the
        // ids.
        SalesIQChat currentChat = LiveChatUtil.getChat(chat.getChid());
        // Only a chat still in status 1 or 5 gets ended when its timer runs out
        if (currentChat != null && (currentChat.getStatus() == 1 || currentChat.getStatus() == 5)) {
            new h_2(chat.getVisitorid(), true).start();
        }
        ChatTimers.getTimerMap().remove(chat.getChid());
    }
}
