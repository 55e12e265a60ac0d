/*
 * Binds an image card: a rounded image, radius 10, from the message's card data, plus the message
 * text, time and footer.
 */
package app.chat.cards;

import android.view.View;
import android.widget.ImageView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import images.ImageLoader;
import app.chat.messages.ChatLayoutConfig;

public final class ImageCardViewHolder extends ChatCardHolder {

    public ImageView cardImage;

    /**
     * Walks meta, card data and value, returning null as soon as any link in the chain is missing.
     */
    public final Message.Meta.CardData.Value getCardValue() {
        Message.Meta meta;
        Message.Meta.CardData cardData;
        if ((meta = message.getMeta()) != null && (cardData = meta.getCardData()) != null && cardData.getValue() != null) {
            return cardData.getValue();
        }
        return null;
    }

    @Override
    public final void bindMessage(SalesIQChat salesIQChat, Message message) {
        super.bindMessage(salesIQChat, message);
        Message.Meta.CardData.Value cardValue = getCardValue();
        // Without a card value only the base binding runs, so the image, text, time and footer are
        // left untouched for this message.
        if (cardValue != null) {
            ImageLoader.loadRoundedImage(this.cardImage, cardValue.getImage(), Float.valueOf(10.0f));
            ChatLayoutConfig.bindText(getContentView(), message.getContent(), message, getLinkHandler());
            getTimeView().setText(message.getFormattedClientTime());
            bindFooter(message);
        }
    }

    public ImageCardViewHolder(View view) {
        super(view);
    }
}
