/*
 * Binds a chat message that carries an action card. It renders the message text and shows an
 * optional rounded card image. When the message is the newest one and the chat status is 2, 5 or
 * 6, it also shows a labelled action button. Tapping that button posts a delayed OpenMetaRunnable,
 * which reads the message field stored by bind, so bind must run before any click.
 */
package app.chat.cards;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import chat.ui.ChatFragment;
import handlers.PositionClickListener;
import images.ImageLoader;
import text.MessageTextRenderer;
import util.ChatViewUtil;

public final class ActionCardHolder extends BaseMessageHolder implements View.OnClickListener {

    public View actionView;
    public TextView actionLabel;
    public Message message;
    public ImageView cardImage;

    public ChatFragment actionListener;
    public ChatFragment replyListener;

    public ActionCardHolder(View view) {
        super(view);
    }

    @Override
    public final void onClick(View v) {
        // Only the action button is handled here. The 200 ms delay runs the opening of the card
        // screen later, through a Handler on the current thread's looper, instead of inside the
        // click itself.
        if (v.getId() == actionView.getId()) {
            Handler handler = new Handler();
            handler.postDelayed(new OpenMetaRunnable(this), 200);
        }
    }

    @Override
    public final void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        this.message = message;

        MessageTextRenderer.render(getMessageView(), message.getContent(), message, getRenderMode(), !message.isLastMessage());

        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && ChatViewUtil.getCardImage(message) != null) {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedImage(cardImage, message.getMeta().getDisplayCard().getImage(), 10);
        } else {
            cardImage.setVisibility(View.GONE);
        }
        cardImage.setOnClickListener(new PositionClickListener(20, this, message));

        // The button is offered only on the newest message of a chat whose status is 2, 5 or 6;
        // older messages and other statuses hide it.
        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            actionView.setVisibility(View.VISIBLE);
            String label = message.getMeta().getInputCard().getLabel();
            // A null label from the input card falls back to the built-in open-text string
            // resource.
            if (label == null) {
                actionLabel.setText(R.string.salesiq_click_to_open);
            } else {
                actionLabel.setText(label);
            }
            actionView.setOnClickListener(this);
        } else {
            actionView.setVisibility(View.GONE);
        }
    }
}
