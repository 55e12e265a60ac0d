/*
 * Message holder for a closed-chat notice: it binds the message as plain text, then shows an extra
 * clickable text view only on the last message of a chat whose meta asks to hide input.
 */
package app.chat.cards;

import android.view.View;
import android.widget.TextView;

import app.chat.messages.ChatLayoutConfig;
import app.chat.ui.ClickHandler;
import chat.ui.ChatFragment;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class ClosedChatHolder extends BaseMessageHolder {
    public TextView textView;
    public ChatFragment listener;

    public ClosedChatHolder(View view) {
        super(view);
    }

    @Override
    public final void bindMessage(SalesIQChat salesIQChat, Message message) {
        super.bindMessage(salesIQChat, message);
        ChatLayoutConfig.bindPlainText(getMessageTextView(), message.getContent(), message, shouldStyleText());
        TextView textView = this.textView;
        textView.setText(2131951980);
        // The extra view is shown only when all of these hold: this is the last message, meta
        // exists with hideInput exactly TRUE, and the chat status is 1, 5, 6 or 7. Any other case
        // sets it to GONE.
        if (!message.isLastMessage() || message.getMeta() == null || !Boolean.TRUE.equals(message.getMeta().getHideInput()) || !(salesIQChat.getStatus() == 1 || salesIQChat.getStatus() == 7 || salesIQChat.getStatus() == 6 || salesIQChat.getStatus() == 5)) {
            textView.setVisibility(8);
        } else {
            textView.setVisibility(0);
            textView.setOnClickListener(new ClickHandler(this, 14));
        }
    }
}
