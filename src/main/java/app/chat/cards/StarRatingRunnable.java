/*
 * Sends a star rating through the holder's chat fragment.
 */
package app.chat.cards;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class StarRatingRunnable implements Runnable {

    public final int rating;
    public final RatingCardHolder holder;

    public StarRatingRunnable(RatingCardHolder ratingCardHolder, int i) {
        this.holder = ratingCardHolder;
        this.rating = i;
    }

    @Override
    public final void run() {
        this.holder.chatFragment.sendMessage(String.valueOf(this.rating), Message.MessageType.WidgetStarRating, String.valueOf(this.rating), null);
    }
}
