/*
 * Binds a card message with an optional rounded image and a set of tappable phrase chips. Whether
 * the image is present decides if both constraint layouts fill their parent or wrap their content.
 * Phrase chips are rebuilt from the display card's phrases on every bind, but only while the chat
 * status is 2, 5 or 6. Each chip's click hands its phrase text to a ChatClickListener.
 */
package app.chat.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.DrawableUtils;

import java.util.List;

import chat.ui.ChatClickListener;
import chat.ui.ChatFragment;
import clicks.PositionClickListener;
import config.ChatGlobals;
import images.ImageLoader;
import app.chat.messages.ChatLayoutConfig;
import views.ChatViewUtil;

public final class PhraseCardHolder extends ChatCardHolder implements View.OnClickListener {

    public ChatFragment listener;

    public ConstraintLayout outerLayout;

    public ConstraintLayout innerLayout;

    public ImageView cardImage;

    public FlexboxLayout phrasesLayout;

    public ChatFragment actionListener;

    @Override
    public final void bindMessage(SalesIQChat salesIQChat, Message message) {
        super.bindMessage(salesIQChat, message);
        ChatLayoutConfig.bindText(getContentView(), message.getContent(), message, getLinkHandler());
        ViewGroup.LayoutParams layoutParams = this.outerLayout.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = this.innerLayout.getLayoutParams();
        Message.Meta meta = message.getMeta();
        ImageView imageView = this.cardImage;
        // The image shows only when meta, the display card and an image URL from ChatViewUtil are
        // all present. Both layouts then stretch to match their parent (-1); otherwise they wrap
        // content (-2).
        if (meta != null && message.getMeta().getDisplayCard() != null && ChatViewUtil.getCardImageUrl(message) != null) {
            imageView.setVisibility(0);
            layoutParams.width = -1;
            layoutParams2.width = -1;
            ImageLoader.loadRoundedImage(imageView, ChatViewUtil.getCardImageUrl(message), Float.valueOf(10.0f));
        } else {
            layoutParams.width = -2;
            layoutParams2.width = -2;
            imageView.setVisibility(8);
        }
        // The params are set back on both layouts so the width change takes effect.
        this.outerLayout.setLayoutParams(layoutParams);
        this.innerLayout.setLayoutParams(layoutParams2);
        // The click listener is attached even when the image is hidden.
        imageView.setOnClickListener(new PositionClickListener(16, this, message));
        FlexboxLayout flexboxLayout = this.phrasesLayout;
        // Hidden first, so a holder reused from another message shows no chips when the conditions
        // below fail.
        flexboxLayout.setVisibility(8);
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && salesIQChat != null && (salesIQChat.getStatus() == 2 || salesIQChat.getStatus() == 6 || salesIQChat.getStatus() == 5)) {
            // Old chips are removed before new ones are added; otherwise each rebind would append
            // duplicates.
            flexboxLayout.removeAllViews();
            List phrases = message.getMeta().getDisplayCard().getPhrases();
            if (phrases != null && phrases.size() > 0) {
                flexboxLayout.setVisibility(0);
                for (int i = 0; i < phrases.size(); i++) {
                    String text = ((Message.Meta.DisplayCard.Phrase) phrases.get(i)).getText();
                    // Null or empty phrase texts get no chip; if every text is empty, the layout
                    // stays visible but holds nothing.
                    if (text != null && !text.isEmpty()) {
                        String phraseText = ((Message.Meta.DisplayCard.Phrase) phrases.get(i)).getText();
                        View inflate = LayoutInflater.from(itemView.getContext()).inflate(R.layout.siq_chat_cardview_phrommcell, (ViewGroup) null);
                        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-2, -2);
                        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.bubble_container);
                        linearLayout.setLayoutParams(layoutParams3);
                        // The chip background is built from 20dp and 1.5dp sizes and the card
                        // button fill and stroke colors.
                        linearLayout.setBackground(DrawableUtils.createBackground(ChatGlobals.dpToPx(20.0f), DrawableUtils.getColor(linearLayout.getContext(), R.attr.siq_chatbubble_operator_cardbuttonbgcolor), ChatGlobals.dpToPx(1.5f), DrawableUtils.getColor(linearLayout.getContext(), R.attr.siq_chatbubble_operator_cardbuttonstrokecolor)));
                        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.touch_area);
                        TextView textView = (TextView) inflate.findViewById(R.id.text);
                        textView.setTypeface(ChatGlobals.secondaryTypeface);
                        textView.setText(phraseText);
                        // The click goes on the touch area, not the container, and carries the
                        // phrase text.
                        relativeLayout.setOnClickListener(new ChatClickListener(16, this, phraseText));
                        flexboxLayout.addView(inflate);
                    }
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
    }

    public PhraseCardHolder(View view) {
        super(view);
    }
}
