/*
 * Binds a rating card message. It renders the message text and shows an optional rounded card
 * image. On the newest message of a chat with status 2, 5 or 6, it shows 3 to 10 tappable star
 * layouts, with count and size taken from the input card's level. A tap recolours the stars up to
 * the tapped one and, if ratingListener is set, posts a StarRatingRunnable with the star number
 * after 100 ms. applyFooter runs last, with the showContent flag decided by the image and star
 * branches.
 */
package app.chat.cards;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.DrawableUtils;
import com.zoho.livechat.android.utils.LiveChatUtil;

import chat.ui.ChatFragment;
import display.ChatGlobals;
import handlers.PositionClickListener;
import images.ImageLoader;
import text.MessageTextRenderer;
import util.ChatViewUtil;

public final class RatingCardHolder extends BaseMessageHolder implements View.OnClickListener {

    public TextView ratingLabel;
    /**
     * Indexed together with starLayouts; the code reads indexes 0 to 9, so both arrays need at
     * least ten entries.
     */
    public ImageView[] starIcons;
    public RelativeLayout[] starLayouts;
    public ImageView cardImage;
    public LinearLayout starsContainer;

    public ChatFragment ratingListener;
    public ChatFragment feedbackListener;

    public RatingCardHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);

        MessageTextRenderer.render(getMessageView(), message.getContent(), message, getRenderMode(), !message.isLastMessage());

        // Starts true only when there is no card image, and the star branch sets it false, so it
        // stays true only for a message with neither an image nor stars.
        boolean showContent;
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && ChatViewUtil.getCardImage(message) != null) {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedImage(cardImage, message.getMeta().getDisplayCard().getImage(), 10);
            showContent = false;
        } else {
            cardImage.setVisibility(View.GONE);
            showContent = true;
        }
        cardImage.setOnClickListener(new PositionClickListener(19, this, message));

        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            starsContainer.setVisibility(View.VISIBLE);
            int level = message.getMeta().getInputCard().getLevel();
            // Every layout is first hidden and tagged with its one-based star number, so each bind
            // starts from a clean state and onClick can read the number back; index 4 gets tag 5.
            for (int i = 0; i < 10; i++) {
                RelativeLayout starLayout = starLayouts[i];
                starLayout.setTag(i + 1);
                starLayout.setVisibility(View.GONE);
            }

            // Each case falls through so that all lower star layouts are shown as well
            switch (level) {
                // A level below 3 or above 10 matches no case and leaves every layout hidden.
                // Level 4 enters at case 4 and shows indexes 3 down to 0.
                case 10:
                    starLayouts[9].setVisibility(View.VISIBLE);
                case 9:
                    starLayouts[8].setVisibility(View.VISIBLE);
                case 8:
                    starLayouts[7].setVisibility(View.VISIBLE);
                case 7:
                    starLayouts[6].setVisibility(View.VISIBLE);
                case 6:
                    starLayouts[5].setVisibility(View.VISIBLE);
                case 5:
                    starLayouts[4].setVisibility(View.VISIBLE);
                case 4:
                    starLayouts[3].setVisibility(View.VISIBLE);
                case 3:
                    starLayouts[2].setVisibility(View.VISIBLE);
                    starLayouts[1].setVisibility(View.VISIBLE);
                    starLayouts[0].setVisibility(View.VISIBLE);
                    break;
            }

            // The first level icons get the pointer colour, the same unselected look that onClick
            // gives to stars past the tapped one.
            for (int i = 0; i < level; i++) {
                ImageView starIcon = starIcons[i];
                starIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(itemView.getContext(), R.drawable.salesiq_ic_rating_star_full, DrawableUtils.getAttributeColor(itemView.getContext(), R.attr.chat_star_pointer_color)));
            }

            // Fewer stars get larger icons and wider margins: 27 dp icons with 9 dp margins for
            // levels 3 to 5, then 25, 23 and 22 dp for 6, 7 and 8, and a shared small size with 3
            // dp margins for 9 and 10.
            if (level >= 3 && level <= 5) {
                for (int i = 0; i < level; i++) {
                    ImageView starIcon = starIcons[i];
                    final RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ChatGlobals.dpToPx(27), ChatGlobals.dpToPx(27));
                    int margin = ChatGlobals.dpToPx(9);
                    rllp.setMargins(margin, margin, margin, margin);
                    starIcon.setLayoutParams(rllp);
                }
            } else if (level == 6) {
                for (int i = 0; i < level; i++) {
                    ImageView starIcon = starIcons[i];
                    final RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ChatGlobals.dpToPx(25), ChatGlobals.dpToPx(25));
                    int starGap = BaseMessageHolder.getMediumStarMargin();
                    rllp.setMargins(starGap, starGap, starGap, starGap);
                    starIcon.setLayoutParams(rllp);
                }
            } else if (level == 7) {
                for (int i = 0; i < level; i++) {
                    ImageView starIcon = starIcons[i];
                    final RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ChatGlobals.dpToPx(23), ChatGlobals.dpToPx(23));
                    int margin = ChatGlobals.dpToPx(6);
                    rllp.setMargins(margin, margin, margin, margin);
                    starIcon.setLayoutParams(rllp);
                }
            } else if (level == 8) {
                for (int i = 0; i < level; i++) {
                    ImageView starIcon = starIcons[i];
                    final RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ChatGlobals.dpToPx(22), ChatGlobals.dpToPx(22));
                    int margin = ChatGlobals.dpToPx(6);
                    rllp.setMargins(margin, margin, margin, margin);
                    starIcon.setLayoutParams(rllp);
                }
            } else if (level >= 9) {
                for (int i = 0; i < level; i++) {
                    ImageView starIcon = starIcons[i];
                    final RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(BaseMessageHolder.getSmallStarSize(), BaseMessageHolder.getSmallStarSize());
                    int margin = ChatGlobals.dpToPx(3);
                    rllp.setMargins(margin, margin, margin, margin);
                    starIcon.setLayoutParams(rllp);
                }
            }

            // Only layouts left visible by the switch get this holder as their click listener.
            for (RelativeLayout rly : starLayouts) {
                if (rly.getVisibility() == View.VISIBLE) {
                    rly.setOnClickListener(this);
                }
            }
            showContent = false;
        } else {
            starsContainer.setVisibility(View.GONE);
        }
        applyFooter(message, showContent, ratingLabel);
    }

    @Override
    public final void onClick(View v) {
        // The tag set in bind is the one-based star number; a view without a tag is ignored.
        if (v.getTag() != null) {
            int position = LiveChatUtil.getInteger(v.getTag());
            // For a tap on star 3, icons 0 to 2 take the star colour and icons 3 to 9 take the
            // pointer colour. A tap on star 10 colours all ten and skips the second loop.
            for (int i = 0; i < position; i++) {
                ImageView starIcon = starIcons[i];
                starIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(itemView.getContext(), R.drawable.salesiq_ic_rating_star_full, DrawableUtils.getAttributeColor(itemView.getContext(), R.attr.chat_star_color)));
            }
            if (position != 10) {
                for (int i = position; i < 10; i++) {
                    ImageView starIcon = starIcons[i];
                    starIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(itemView.getContext(), R.drawable.salesiq_ic_rating_star_full, DrawableUtils.getAttributeColor(itemView.getContext(), R.attr.chat_star_pointer_color)));
                }
            }
            // The rating is handed on through a Handler after 100 ms rather than inside the click.
            // With no ratingListener, the tap only recolours the stars.
            if (ratingListener != null) {
                Handler handler = new Handler();
                handler.postDelayed(new StarRatingRunnable(this, position), 100);
            }
        }
    }
}
