/*
 * Binds a like/dislike rating prompt: message text, an optional card image, and a pair of thumbs
 * buttons shown only on the last message. A click sends a WidgetLikeRating message through the
 * listener, with a thumbs emoji code as text and "true" or "false" as the value. The layout width
 * depends on whether the buttons or an image are shown, and on screen orientation.
 */
package app.chat.cards;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.messages.ChatLayoutConfig;
import app.livechat.init.InitHelper;
import chat.ui.ChatFragment;
import clicks.PositionClickListener;
import imageloading.ImageLoader;
import layoutparams.ConstraintLayoutParams;
import viewutils.ChatViewUtil;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.provider.MobilistenInitProvider;

public final class LikeRatingHolder extends BaseMessageHolder implements View.OnClickListener {
    public ChatFragment listener;
    public TextView timeView;
    public LinearLayout likeButton;
    public LinearLayout dislikeButton;
    public LinearLayout likeContainer;
    public ImageView cardImage;
    public ConstraintLayout layout;
    public ChatFragment metaListener;

    public LikeRatingHolder(View view) {
        super(view);
    }

    @Override
    public final void onClick(View view) {
        if (this.listener != null) {
            String str = null;
            String str2 = null;
            // A click from neither button sends null text and a null value.
            if (view.getId() == this.likeButton.getId()) {
                str2 = ":thumbsup:";
                str = "true";
            } else if (view.getId() == this.dislikeButton.getId()) {
                str2 = ":thumbsdown:";
                str = "false";
            }
            this.listener.sendMessage(str2, Message.MessageType.WidgetLikeRating, str, null);
        }
    }

    @Override
    public final void bindMessage(SalesIQChat salesIQChat, Message message) {
        super.bindMessage(salesIQChat, message);
        applyStyle(this.layout, 2130969912);
        String content = message.getContent();
        boolean styleText = shouldStyleText();
        boolean z = !message.isLastMessage();
        // z2 starts true and turns false once a card image is shown; it decides the width for
        // non-last messages.
        boolean z2 = true;
        Message message2 = message;
        ChatLayoutConfig.bindMessageText(getMessageTextView(), content, message2, styleText, z);
        if (message.getMeta() == null || message.getMeta().getDisplayCard() == null || ChatViewUtil.getCardContent(message2) == null) {
            this.cardImage.setVisibility(8);
        } else {
            ImageView imageView = this.cardImage;
            imageView.setVisibility(0);
            ImageLoader.load(imageView, message.getMeta().getDisplayCard().getImage(), 10.0f);
            z2 = false;
        }
        String formattedClientTime = message.getFormattedClientTime();
        boolean wrapWidth = false;
        // For the last message, the buttons are wired and made visible, and the time moves from
        // the base time view to this holder's own time view.
        if (message.isLastMessage()) {
            this.likeButton.setOnClickListener(this);
            this.dislikeButton.setOnClickListener(this);
            LinearLayout container = this.likeContainer;
            container.setVisibility(0);
            getTimeTextView().setVisibility(8);
            TextView timeView = this.timeView;
            timeView.setVisibility(0);
            timeView.setText(formattedClientTime);
        } else {
            this.timeView.setVisibility(8);
            this.likeContainer.setVisibility(8);
            getTimeTextView().setVisibility(0);
            getTimeTextView().setText(formattedClientTime);
            // Width wraps the content only when neither the buttons nor an image are shown.
            wrapWidth = z2;
        }
        ConstraintLayout constraintLayout = this.layout;
        // The layout params are changed in place and set back, so the new width takes effect.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayoutParams) constraintLayout.getLayoutParams();
        // Otherwise the width is -2 (wrap content) in portrait, and in landscape (orientation 2)
        // it is 80% of the screen height in pixels; a 1080px-high screen gives 864.
        if (wrapWidth) {
            layoutParams.width = -2;
        } else {
            MobilistenInitProvider.Companion.getClass();
            if (InitHelper.getApplication().getResources().getConfiguration().orientation == 2) {
                layoutParams.width = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.8d);
            } else {
                layoutParams.width = -2;
            }
        }
        constraintLayout.setLayoutParams(layoutParams);
        // The image click listener is set on every bind.
        this.cardImage.setOnClickListener(new PositionClickListener(14, this, message));
    }
}
