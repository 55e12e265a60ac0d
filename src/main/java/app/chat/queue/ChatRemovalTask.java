package app.chat.queue;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.h_2;

import timers.TimerFinishCallback;

/**
 * Runs when a chat's countdown ends.
 */
public final class ChatRemovalTask implements TimerFinishCallback {
    public final SalesIQChat chat;

    public ChatRemovalTask(SalesIQChat chat) {
        this.chat = chat;
    }

    @Override
    public final void finishChat() {
        SalesIQChat salesIQChat = this.chat;
        // The status is checked on a fresh lookup by chat id rather than on the object captured at
        // construction.
        SalesIQChat chat = LiveChatUtil.getChat(salesIQChat.getChid());
        // Only a chat still in status 1 or 5 gets ended when its timer runs out
        if (chat != null && (chat.getStatus() == 1 || chat.getStatus() == 5)) {
            new h_2(salesIQChat.getVisitorid(), true).start();
        }
        // The timer entry is removed whatever the status, so a finished timer never stays in the
        // map.
        ChatTimers.getTimerMap().remove(salesIQChat.getChid());
    }
}
