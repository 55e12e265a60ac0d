/*
 * Renders an email input card and keeps the typed text in a ChatLayoutConfig so it survives
 * rebinding. Each edit replaces inputState.inputValues with a one-entry table under the key value,
 * and bind reads that table back, or else the card's preset value, into the field before checking
 * it against Patterns.EMAIL_ADDRESS. The input row appears only for the last message of a chat in
 * status 2, 5 or 6, and its submit button hands off to EmailSubmitClickListener, which does the
 * final check.
 */
package app.chat.cards;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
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
import imaging.ImageLoader;
import globals.ChatGlobals;

import java.util.Hashtable;
import java.util.List;

public final class EmailInputHolder extends ChatCardHolder implements TextWatcher {
    public RelativeLayout submitButton;
    public ConstraintLayout cardLayout;
    public ImageView imageView;
    public LinearLayout inputContainer;
    public EditText inputField;
    public ChatFragment chatListener;
    /**
     * Read and cleared by EmailSubmitClickListener through this same field, so both sides see one
     * inputValues table.
     */
    public ChatLayoutConfig inputState;
    public TextView errorView;
    public ChatFragment timeListener;
    public TextView timeView;

    /**
     * When showing, the text is the first server-supplied error or the default email error; with
     * no input card the view becomes visible with whatever text it last had. Hiding does not read
     * meta at all.
     */
    public void showError(Message.Meta meta, boolean show) {
        if (show) {
            errorView.setVisibility(View.VISIBLE);

            if (meta.getInputCard() != null) {
                List<String> error = meta.getInputCard().getError();
                if (error != null && error.size() > 0) {
                    errorView.setText(error.get(0));
                } else {
                    errorView.setText(R.string.siq_input_email_error);
                }
            }
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A fresh table is built on every keystroke rather than editing the old one; the Hashtable
        // is raw, so readers cast the value back to String.
        Hashtable hashtable = new Hashtable();
        hashtable.put("value", s.toString());
        inputState.inputValues = hashtable;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit hides the error, including the setText calls in bind, which is why bind
        // validates only after setting the text.
        errorView.setVisibility(View.GONE);
    }

    public EmailInputHolder(View container) {
        super(container);
        cardLayout = container.findViewById(R.id.card_layout);
        imageView = container.findViewById(R.id.salesiq_image);
        inputContainer = container.findViewById(R.id.input_edit_container);
        inputField = container.findViewById(R.id.input_edit_text);
        // Registering this holder as its own watcher means every setText in bind also runs
        // onTextChanged and afterTextChanged.
        inputField.addTextChangedListener(this);
        submitButton = container.findViewById(R.id.card_submit_button);
        errorView = container.findViewById(R.id.input_error_message);
        timeView = container.findViewById(R.id.siq_card_time);
    }

    @Override
    public void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);

        ChatCardHolder.applyBackgroundColor(cardLayout, 2130969912);
        ChatLayoutConfig.setMessageText(getMessageView(), message.getContent(), message, isLeftAligned(), !message.isLastMessage());

        // hideAvatar stays true unless a card image is shown; hideFooterAvatar copies it only when
        // the input row is hidden, so the footer avatar is hidden just for a non-input card
        // without an image.
        boolean hideAvatar = true;
        boolean hideFooterAvatar = false;
        //image
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {

            String imageUrl = ChatViewUtil.getImageUrl(message);
            if (imageUrl != null) {
                hideAvatar = false;
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.loadRounded(imageView, message.getMeta().getDisplayCard().getImage(), 12.0F);

            } else {
                imageView.setVisibility(View.GONE);
            }
        }else {
            imageView.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new PositionClickListener(7, this, message));

        // The input row is live only for the last message of a non-null chat whose status is 2, 5
        // or 6 and whose meta has an input card; other cards show just text, image and timestamp.
        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && message.getMeta() != null && message.getMeta().getInputCard() != null) {
            inputContainer.setVisibility(View.VISIBLE);
            String text = message.getMeta().getInputCard().getPlaceholder();
            inputField.setHint(text);
            boolean error = false;
            final Hashtable hashtable = inputState.inputValues;
            String FormValue = null;
            // Text typed earlier takes priority over the card's preset value; the preset is copied
            // into inputValues so a submit without typing still finds it.
            if (hashtable != null) {
                FormValue = (String) hashtable.get("value");
            }
            if (FormValue != null && !FormValue.isEmpty()) {
                inputField.setText(FormValue);
                // Puts the cursor after the restored text.
                inputField.setSelection(inputField.getText().toString().length());
            } else if (message.getMeta().getInputCard().getValue() != null) {
                Hashtable presetValues = new Hashtable();
                presetValues.put("value", message.getMeta().getInputCard().getValue());
                inputState.inputValues = presetValues;
                inputField.setText(message.getMeta().getInputCard().getValue());
                inputField.setSelection(inputField.getText().toString().length());
            } else {
                // setText(null) still fires onTextChanged with an empty string, so inputValues
                // ends up holding an empty value.
                inputField.setText(null);
            }
            // Validation uses the trimmed text and skips empty input: a blank field shows no
            // error, while text such as abc, with no at-sign or domain, fails the pattern and
            // shows the error.
            final String value = inputField.getText().toString().trim();
            if (value.length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                error = true;
            }
            showError(message.getMeta(), error);
            float radius = ChatGlobals.dpToPx(3);
            // The submit button gets a rounded background whose 3 dp radius is converted to pixels
            // first.
            applyRoundedBackground(submitButton, radius, 2130968848);
            submitButton.setOnClickListener(new EmailSubmitClickListener(this, message));
        } else {
            inputContainer.setVisibility(View.GONE);
            hideFooterAvatar = hideAvatar;
        }
        // The timestamp is bound on every path, using the footer avatar flag decided above.
        bindTimestamp(message, hideFooterAvatar, timeView);
    }
}
