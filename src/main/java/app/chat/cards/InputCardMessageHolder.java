/*
 * Binds an input card message: content text, an optional rounded card image, and a reply button
 * that opens the card's input form. The reply button appears only on a chat's last message when
 * the chat is in one of three statuses and the meta carries an input card. A tap on it posts
 * OpenCardDataRunnable after 200 ms.
 */
package app.chat.cards;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import chat.ui.ChatClickListener;
import chat.ui.ChatFragment;
import images.ImageLoader;
import app.chat.messages.ChatLayoutConfig;
import ui.ChatViewUtil;

public final class InputCardMessageHolder extends ChatCardHolder implements View.OnClickListener {

    public ChatFragment chatFragment;
    public ImageView cardImage;
    public LinearLayout replyLayout;
    public TextView replyLabel;
    public TextView timeText;
    public ChatFragment callbackFragment;

    public InputCardMessageHolder(View view) {
        super(view);
    }

    @Override // cards.ChatCardHolder
    public final void bindMessage(SalesIQChat salesIQChat, Message message) {
        super.bindMessage(salesIQChat, message);
        boolean imageHidden = true;
        ChatLayoutConfig.setContentWithState(getMessageTextView(), message.getContent(), message, isOwnMessage(), !message.isLastMessage());
        boolean inlineTime = false;
        if (message.getMeta() == null || message.getMeta().getDisplayCard() == null || ChatViewUtil.getImageUrl(message) == null) {
            this.cardImage.setVisibility(8);
        } else {
            this.cardImage.setVisibility(0);
            ImageLoader.loadRounded(this.cardImage, message.getMeta().getDisplayCard().getImage(), 10.0F);
            imageHidden = false;
        }
        this.cardImage.setOnClickListener(new ChatClickListener(11, this, message));
        if (!message.isLastMessage() || salesIQChat == null || (salesIQChat.getStatus() != 2 && salesIQChat.getStatus() != 6 && salesIQChat.getStatus() != 5) || message.getMeta() == null || message.getMeta().getInputCard() == null) {
            this.replyLayout.setVisibility(8);
            inlineTime = imageHidden;
        } else {
            // Meta and its input card are known to be present here.
            String label = message.getMeta().getInputCard().getLabel();
            if (label == null) {
                // A null label falls back to a string resource.
                this.replyLabel.setText(2131952025);
            } else {
                this.replyLabel.setText(label);
            }
            this.replyLayout.setVisibility(0);
            this.replyLayout.setOnClickListener(this);
        }
        bindTime(this.currentMessage, inlineTime, this.timeText);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only taps on the reply layout react; the no-argument Handler posts to the current
        // thread's looper.
        if (view.getId() == this.replyLayout.getId()) {
            new Handler().postDelayed(new OpenCardDataRunnable(this), 200L);
        }
    }
}
