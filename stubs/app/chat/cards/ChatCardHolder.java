// Stands in for the live-chat SDK's (Mobilisten) card holder base: what every chat card shows of its
// message (the text, the time) and the colours of its parts (only the members the built cards call).
package app.chat.cards;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ConfigStore;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.DrawableUtils;

import android.graphics.drawable.GradientDrawable;

public abstract class ChatCardHolder extends RecyclerView.ViewHolder {
    private final TextView messageView;
    private boolean leftAligned;
    /** The layout the card's message sits in (set by a holder that is handed it). */
    public ConstraintLayout rootLayout;

    public ChatCardHolder(View itemView) {
        super(itemView);
        messageView = itemView.findViewById(R.id.siq_card_message);
    }

    /** Decides the side [message] sits on: an agent's or bot's (not the visitor's own) on the left. */
    public void bind(SalesIQChat chat, Message message) {
        leftAligned = message.getSender() == null || !message.getSender().equals(ConfigStore.getCurrentUserId());
    }

    /** The view of the message's text. */
    public TextView getMessageView() {
        return messageView;
    }

    public boolean isLeftAligned() {
        return leftAligned;
    }

    /** Fills [view] with the colour the theme gives [attr]. */
    public static void applyBackgroundColor(View view, int attr) {
        view.setBackgroundColor(DrawableUtils.getAttrColor(view.getContext(), attr));
    }

    /** Gives [view] a background of the colour the theme gives [attr], its corners rounded by [radius] pixels. */
    public void applyRoundedBackground(View view, float radius, int attr) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(radius);
        background.setColor(DrawableUtils.getAttrColor(view.getContext(), attr));
        view.setBackground(background);
    }

    /** Shows the message's time in [timeView] (the SDK's footer avatar, [hideAvatar], is not drawn here). */
    public void bindTimestamp(Message message, boolean hideAvatar, TextView timeView) {
        timeView.setText(message.getTime().getFormattedClientTime());
    }
}
