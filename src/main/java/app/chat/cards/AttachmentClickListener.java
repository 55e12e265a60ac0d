/*
 * Handles a click on a display card's attachment through the owning holder's chat fragment. Widget
 * images, and any message for which an image URL resolves, open through the fragment's image
 * handler, and that check runs first. Video cards open the card URL. Other cases, or a missing
 * fragment, do nothing.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import chat.ui.ChatFragment;
import views.ChatViewUtil;

public final class AttachmentClickListener implements View.OnClickListener {

    public final Message message;
    public final DisplayCardHolder3 owner;

    public AttachmentClickListener(DisplayCardHolder3 displayCardHolder3, Message message) {
        this.owner = displayCardHolder3;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        ChatFragment chatFragment = this.owner.chatListener;
        if (chatFragment != null) {
            if (this.owner.cardType == Message.MessageType.WidgetImage || ChatViewUtil.getImageUrl(this.message) != null) {
                chatFragment.onImageClick(this.message);
            } else if (this.owner.cardType == Message.MessageType.Video) {
                LiveChatUtil.openUrl(this.owner.cardUrl);
            }
        }
    }
}
