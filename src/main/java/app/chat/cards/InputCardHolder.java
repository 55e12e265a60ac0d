/*
 * Binds an input-card message: text, an optional card image, and an input field with a send button
 * offered only on the last message of a chat in status 2, 5 or 6. The holder is a TextWatcher for
 * the field: each text change replaces inputState.cachedValues with a one-entry table under
 * "value", and any edit hides the error view. On bind the cached value is restored first, falling
 * back to the card's preset value, so typed text survives rebinding. The send button hands the
 * holder and message to InputSubmitClickListener.
 */
package app.chat.cards;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.messages.ChatLayoutConfig;
import app.compat.ActionRunnable;
import chat.ui.ChatFragment;
import clicks.PositionClickListener;
import globals.ChatGlobals;
import imageloading.ImageLoader;
import viewutils.ChatViewUtil;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.Hashtable;
import java.util.List;

public final class InputCardHolder extends BaseMessageHolder implements TextWatcher {
    public final ImageView cardImage;
    public final EditText inputField;
    /**
     * Shared config whose cachedValues table carries the typed text across binds.
     */
    public final ChatLayoutConfig inputState;
    public final LinearLayout inputContainer;
    public final ChatFragment listener;
    public final ChatFragment secondaryListener;
    public final RelativeLayout sendButton;
    public final TextView errorView;
    public final TextView timeView;

    /**
     * Shows or hides the error view. When showing, it uses the first entry of the input card's
     * error list, or a string resource when that list is null or empty. With no input card, the
     * error text is left unchanged.
     */
    public final void showError(Message.Meta meta, boolean z) {
        if (z) {
            this.errorView.setVisibility(0);
            if (meta.getInputCard() != null) {
                List error = meta.getInputCard().getError();
                if (error == null || error.size() <= 0) {
                    this.errorView.setText(2131952034);
                } else {
                    this.errorView.setText(String.valueOf(error.get(0)));
                }
            }
        } else {
            this.errorView.setVisibility(8);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.errorView.setVisibility(8);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Each call builds a new table rather than editing the old one, so the cache holds only the
     * latest full text.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Hashtable hashtable = new Hashtable();
        hashtable.put("value", charSequence.toString());
        this.inputState.cachedValues = hashtable;
    }

    /**
     * Child views are found by id in the card layout, and the input field and text views are given
     * ChatGlobals.typeface.
     */
    public InputCardHolder(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ChatFragment chatFragment, ChatLayoutConfig chatLayoutConfig, ChatFragment chatFragment2) {
        super(constraintLayout);
        this.inputLayout = constraintLayout2;
        this.listener = chatFragment;
        this.inputState = chatLayoutConfig;
        this.secondaryListener = chatFragment2;
        this.cardImage = (ImageView) constraintLayout.findViewById(2131362519);
        this.inputField = (EditText) constraintLayout.findViewById(2131362543);
        int themeColor = com.zoho.livechat.android.utils.m_2.g(this.inputField.getContext(), 2130969799);
        this.inputField.setBackground(com.zoho.livechat.android.utils.m_2.e(ChatGlobals.dpToPx(4.0f), themeColor, 0, 0));
        this.inputField.setTypeface(ChatGlobals.typeface);
        this.inputContainer = (LinearLayout) constraintLayout.findViewById(2131362544);
        this.sendButton = (RelativeLayout) constraintLayout.findViewById(2131362541);
        this.errorView = (TextView) constraintLayout.findViewById(2131362530);
        this.errorView.setTypeface(ChatGlobals.typeface);
        this.timeView = (TextView) constraintLayout.findViewById(2131362746);
        this.timeView.setTypeface(ChatGlobals.typeface);
    }

    @Override
    public final void bindMessage(SalesIQChat salesIQChat, Message message) {
        super.bindMessage(salesIQChat, message);
        // z stays false when the input is shown, so bindTimeView receives false; when the input is
        // hidden, z takes noCardImage instead.
        boolean z = false;
        boolean z2 = !message.isLastMessage();
        Message message2 = message;
        ChatLayoutConfig.bindMessageText(getMessageTextView(), message.getContent(), message2, shouldStyleText(), z2);
        boolean noCardImage;
        if (message.getMeta() == null || message.getMeta().getDisplayCard() == null || ChatViewUtil.getCardContent(message2) == null) {
            this.cardImage.setVisibility(8);
            noCardImage = true;
        } else {
            ImageView imageView = this.cardImage;
            imageView.setVisibility(0);
            ImageLoader.load(imageView, message.getMeta().getDisplayCard().getImage(), 10.0f);
            noCardImage = false;
        }
        this.cardImage.setOnClickListener(new PositionClickListener(13, this, message));
        // The input is hidden unless this is the last message, the chat is non-null with status 2,
        // 5 or 6, and meta has an input card.
        if (!message.isLastMessage() || salesIQChat == null || (salesIQChat.getStatus() != 2 && salesIQChat.getStatus() != 6 && salesIQChat.getStatus() != 5) || message.getMeta() == null || message.getMeta().getInputCard() == null) {
            this.inputContainer.setVisibility(8);
            z = noCardImage;
        } else {
            this.inputContainer.setVisibility(0);
            this.inputField.setHint(message.getMeta().getInputCard().getPlaceholder());
            Hashtable hashtable = this.inputState.cachedValues;
            String str = hashtable != null ? (String) hashtable.get("value") : null;
            // Cached text takes priority. An empty cache falls back to the card's preset value,
            // which is also written into the cache; with no preset value, the field is cleared.
            if (str == null || str.length() <= 0) {
                if (message.getMeta().getInputCard().getValue() != null) {
                    Hashtable hashtable2 = new Hashtable();
                    hashtable2.put("value", message.getMeta().getInputCard().getValue());
                    this.inputState.cachedValues = hashtable2;
                    this.inputField.setText(message.getMeta().getInputCard().getValue());
                    // Moves the cursor to the end of the restored text; for "abc" the cursor lands
                    // at position 3.
                    this.inputField.setSelection(this.inputField.getText().toString().length());
                } else {
                    this.inputField.setText(null);
                }
            } else {
                this.inputField.setText(str);
                this.inputField.setSelection(this.inputField.getText().toString().length());
            }
            this.inputField.post(new ActionRunnable(this, 4));
            // This check reads the field after restoration, so the error state reflects the cached
            // or preset text, not the user's next edit.
            String trim = this.inputField.getText().toString().trim();
            // Non-empty text that is not a URL is shown as an error
            boolean z4 = !(trim.length() <= 0 || Patterns.WEB_URL.matcher(trim).matches());
            showError(message.getMeta(), z4);
            applyRoundedBackground(this.sendButton, ChatGlobals.dpToPx(3.0f), 2130968848);
            this.sendButton.setOnClickListener(new InputSubmitClickListener(this, message));
        }
        bindTimeView(message, z, this.timeView);
    }
}
