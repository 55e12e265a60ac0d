/*
 * Binds a password input card: every edit is mirrored into the shared ChatLayoutConfig table under
 * value, and bind restores that text into the field when the card is the live last message. Unlike
 * the text and email holders, bind has no preset-value branch and runs no validation. In the input
 * branch bind attaches a visibility toggle to submitButton and a PasswordSubmitClickListener to
 * submitContainer, which reads the EditText directly rather than the shared table.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import handlers.PositionClickListener;
import app.chat.messages.ChatLayoutConfig;
import chat.ui.ChatFragment;
import viewutil.ChatViewUtil;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.m_2;
import imaging.ImageLoader;
import globals.ChatGlobals;

import java.util.Hashtable;

/**
 * Password input card whose container submit sends a masked display text. All styling is applied once
 * in the constructor, and bind only sets content and visibility.
 */
public final class PasswordInputHolder extends ChatCardHolder implements TextWatcher {
    public final RelativeLayout submitButton;
    public final ImageView iconView;
    public final ImageView imageView;
    public final LinearLayout inputContainer;
    public final LinearLayout submitContainer;
    public final EditText inputField;
    public final ChatFragment chatListener;
    /**
     * Passed in by the constructor; onTextChanged replaces its inputValues on every edit and
     * PasswordSubmitClickListener clears it after sending.
     */
    public final ChatLayoutConfig inputState;
    public final ChatFragment timeListener;
    public final TextView errorView;
    public final TextView titleView;
    public final ConstraintLayout cardLayout;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The table holds the plain typed text, not the mask shown in the chat.
        Hashtable hashtable = new Hashtable();
        hashtable.put("value", s.toString());
        inputState.inputValues = hashtable;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing hides any error set by PasswordSubmitClickListener, and so does each setText in
        // bind.
        errorView.setVisibility(View.GONE);
    }

    /**
     * Every field is final and assigned here, including the input state and both listeners;
     * container is searched for children, and itemView becomes rootLayout.
     */
    public PasswordInputHolder(ConstraintLayout container, ConstraintLayout itemView, ChatFragment listener, ChatLayoutConfig inputState, ChatFragment timeListener) {
        super(container);
        this.rootLayout = itemView;
        this.chatListener = listener;
        this.inputState = inputState;
        this.timeListener = timeListener;

        cardLayout = container.findViewById(R.id.card_layout);

        imageView = container.findViewById(R.id.salesiq_image);


        inputContainer = container.findViewById(R.id.input_edit_container);
        inputField = container.findViewById(R.id.input_edit_text);
        inputField.addTextChangedListener(this);
        int inputFieldColor = m_2.g(inputField.getContext(), 2130969799);
        inputField.setBackground(m_2.e(ChatGlobals.dpToPx(4), inputFieldColor, 0, 0));
        inputField.setTypeface(ChatGlobals.regularTypeface);
        submitContainer = container.findViewById(R.id.input_submit_container);
        // SRC_ATOP keeps the container background's shape and recolours only its drawn pixels.
        submitContainer.getBackground().setColorFilter(m_2.g(submitContainer.getContext(), 2130969799), PorterDuff.Mode.SRC_ATOP);

        TextView textView = container.findViewById(R.id.input_submit);
        textView.setTextColor(m_2.g(submitContainer.getContext(), 2130968848));
        textView.setTypeface(ChatGlobals.mediumTypeface);

        submitButton = container.findViewById(R.id.card_submit_button);
        iconView = container.findViewById(R.id.card_submit_icon);
        // The icon is tinted here and tinted again inside the toggle after each image swap.
        iconView.setColorFilter(m_2.g(iconView.getContext(), 2130969933), PorterDuff.Mode.SRC_ATOP);
        errorView = container.findViewById(R.id.input_error_message);
        errorView.setTypeface(ChatGlobals.regularTypeface);
        titleView = container.findViewById(R.id.form_title);
        titleView.setTypeface(ChatGlobals.regularTypeface);

    }


    @Override
    public void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        ChatCardHolder.applyBackgroundColor(cardLayout, 2130969912);
        // The last argument is true for every message except the last one.
        ChatLayoutConfig.setMessageText(getMessageView(), message.getContent(), message, isLeftAligned(), !message.isLastMessage());
        boolean hideAvatar = true;
        boolean hideFooterAvatar = false;

        //image
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {

            String imageUrl = ChatViewUtil.getImageUrl(message);
            if (imageUrl != null) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.loadRounded(imageView, message.getMeta().getDisplayCard().getImage(), 10.0F);
                hideAvatar = false;
            } else {
                imageView.setVisibility(View.GONE);
            }
        }else {
            imageView.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new PositionClickListener(9, this, message));

        // Same gate as the other input holders: last message, non-null chat with status 2, 5 or 6,
        // and an input card in meta.
        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && message.getMeta() != null && message.getMeta().getInputCard() != null) {
            inputContainer.setVisibility(View.VISIBLE);
            String text = message.getMeta().getInputCard().getPlaceholder();
            inputField.setHint(text);
            submitContainer.setVisibility(View.VISIBLE);
            // Cleared on each bind, so an error shown before a rebind does not carry over.
            errorView.setVisibility(View.GONE);
            final Hashtable hashtable = inputState.inputValues;
            String FormValue = null;
            if (hashtable != null) {
                FormValue = (String) hashtable.get("value");
            }
            // Only earlier typed text is restored; an empty table leaves the field empty, and
            // setText(null) then stores an empty string through onTextChanged.
            if (FormValue != null && FormValue.length() > 0) {
                inputField.setText(FormValue);
                inputField.setSelection(inputField.getText().toString().length());
            } else {
                inputField.setText(null);
            }
            // Two click targets are set. submitButton shows or hides the typed text (ClickDispatcher
            // kind 6, written in place), while the submit container sends the masked name directly.
            submitButton.setOnClickListener(v -> {
                // A null transformation means the text is currently readable, so the tap masks it;
                // any other method means masked, so the tap reveals it.
                if (inputField.getTransformationMethod() == null) {
                    inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iconView.setImageResource(R.drawable.salesiq_ic_password_hidden);
                } else {
                    inputField.setTransformationMethod(null);
                    iconView.setImageResource(R.drawable.salesiq_ic_password_shown);
                }
                // Puts the cursor back at the end of the text after the transformation changes.
                inputField.setSelection(inputField.getText().length());
                iconView.setColorFilter(m_2.g(iconView.getContext(), 2130969933), PorterDuff.Mode.SRC_ATOP);
            });
            // Built with only the holder, so the listener reads the field's text at tap time.
            submitContainer.setOnClickListener(new PasswordSubmitClickListener(this));
        } else {
            inputContainer.setVisibility(View.GONE);
            submitContainer.setVisibility(View.GONE);
            hideFooterAvatar = hideAvatar;

        }
        // Called on every path, with the footer flag chosen above.
        bindTimestamp(message, hideFooterAvatar, titleView);
    }
}
