/*
 * Binds the default bot status string as the message text. A tappable status action, wired through
 * ViewClickListener with code 15, shows only while the chat's status is 2; otherwise it is hidden.
 */
package app.chat.cards;

import android.view.View;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import chat.ui.ChatFragment;
import handlers.ViewClickListener;
import app.chat.messages.ChatLayoutConfig;

public final class ChatStatusHolder extends ChatCardHolder {

    public TextView statusAction;

    public ChatFragment listener;

    @Override
    public final void bindMessage(SalesIQChat salesIQChat, Message message) {
        super.bindMessage(salesIQChat, message);
        ChatLayoutConfig.bindText(getContentView(), getResources().getString(R.string.chat_default_bot_status), message, getLinkHandler());
        TextView textView = this.statusAction;
        // A null chat counts as no match, so the action is hidden. The explicit hide matters
        // because a holder bound earlier may have left it visible.
        if (salesIQChat != null && salesIQChat.getStatus() == 2) {
            textView.setVisibility(0);
            textView.setOnClickListener(new ViewClickListener(this, 15));
        } else {
            textView.setVisibility(8);
        }
    }

    public ChatStatusHolder(View view) {
        super(view);
    }
}
