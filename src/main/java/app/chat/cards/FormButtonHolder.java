/*
 * Binds a message that can open a form: message text, an optional card image, and a form button
 * offered only on the last message of a chat in status 2, 5 or 6. Clicking the button serializes
 * the message meta to JSON with Gson. That JSON becomes the "data" argument of a new
 * ArticleFragment added over the activity's content view, and a FormSubmitCallback is set as the
 * fragment's result listener. bindMessage stores the message so that onClick can read it later.
 */
package app.chat.cards;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import activities.HostActivity;
import app.article.ArticleFragment;
import app.chat.messages.ChatLayoutConfig;
import chat.ui.ChatClickListener;
import chat.ui.ChatFragment;
import imageloading.ImageLoader;
import json.GsonHolder;
import viewutils.ChatViewUtil;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class FormButtonHolder extends BaseMessageHolder implements View.OnClickListener {
    public ChatFragment listener;
    public TextView labelView;
    public Message message;
    public LinearLayout formButton;
    public ImageView cardImage;
    public ChatFragment secondaryListener;

    public FormButtonHolder(View view) {
        super(view);
    }

    @Override
    public final void onClick(View view) {
        // Clicks from any view other than the form button are ignored.
        if (view.getId() != this.formButton.getId()) {
            return;
        }
        // Without meta there is nothing to pass, so nothing opens.
        if (this.message.getMeta() != null) {
            // The button's context is cast to HostActivity, so this holder must be shown inside
            // one.
            androidx.fragment.app.H_2 fragmentManager = ((HostActivity) this.formButton.getContext()).getHostFragmentManager();
            ArticleFragment instance = new ArticleFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", GsonHolder.gson.toJson(this.message.getMeta()));
            instance.i0(bundle);
            fragmentManager.getClass();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.f(android.R.id.content, instance, ArticleFragment.class.getName(), 1);
            transaction.c(ArticleFragment.class.getName());
            transaction.e(false);
            instance.resultListener = new FormSubmitCallback(this, 0);
        }
    }

    @Override
    public final void bindMessage(SalesIQChat salesIQChat, Message message) {
        super.bindMessage(salesIQChat, message);
        this.message = message;
        String content = message.getContent();
        boolean styleText = shouldStyleText();
        // Inverted last-message flag: true for every message except the last.
        boolean isLastMessage = true ^ message.isLastMessage();
        Message message2 = message;
        ChatLayoutConfig.bindMessageText(getMessageTextView(), content, message2, styleText, isLastMessage);
        if (message.getMeta() == null || message.getMeta().getDisplayCard() == null || ChatViewUtil.getCardContent(message2) == null) {
            this.cardImage.setVisibility(8);
        } else {
            ImageView imageView = this.cardImage;
            imageView.setVisibility(0);
            ImageLoader.load(imageView, message.getMeta().getDisplayCard().getImage(), 10.0f);
        }
        this.cardImage.setOnClickListener(new ChatClickListener(15, this, message));
        // The button is hidden for a non-last message, a null chat, or any status other than 2, 5
        // or 6.
        if (!message.isLastMessage() || salesIQChat == null || (salesIQChat.getStatus() != 2 && salesIQChat.getStatus() != 6 && salesIQChat.getStatus() != 5)) {
            this.formButton.setVisibility(8);
            return;
        }
        boolean z = true;
        this.formButton.setVisibility(0);
        // The input card's label is used when present; without meta, an input card or a label, a
        // string resource is shown instead.
        String label = (message.getMeta() == null || message.getMeta().getInputCard() == null) ? null : message.getMeta().getInputCard().getLabel();
        if (label == null) {
            this.labelView.setText(2131952038);
        } else {
            this.labelView.setText(label);
        }
        if (salesIQChat.getStatus() == 4 || salesIQChat.getStatus() == 3) {
            z = false;
        }
        if (z) {
            this.formButton.setOnClickListener(this);
        } else {
            this.formButton.setVisibility(8);
        }
    }
}
