/*
 * Binds a free-text input card whose submit sends a name reply through NameSubmitClickListener.
 * Edits are mirrored into the shared ChatLayoutConfig table under value, and bind restores the
 * text from that table, falling back to the card's preset value, only when the card is the live
 * last message. In that case it also queues a focus and keyboard request so the field is ready for
 * typing.
 */
package app.chat.cards;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import handlers.PositionClickListener;
import app.chat.messages.ChatLayoutConfig;
import chat.ui.ChatFragment;
import viewutil.ChatViewUtil;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;
import imaging.ImageLoader;
import globals.ChatGlobals;

import java.util.Hashtable;

public final class TextInputHolder extends ChatCardHolder implements TextWatcher {
    public RelativeLayout submitContainer;
    public ImageView imageView;
    public LinearLayout inputContainer;
    public EditText inputField;
    public ChatFragment chatListener;
    /**
     * Read and cleared by NameSubmitClickListener through this same field.
     */
    public ChatLayoutConfig inputState;
    public TextView errorView;
    public ChatFragment timeListener;
    public TextView timeView;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Hashtable hashtable = new Hashtable();
        hashtable.put("value", s.toString());
        // Every edit replaces the whole table, so it only ever holds the latest text.
        inputState.inputValues = hashtable;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Hides an error left by NameSubmitClickListener as soon as the text changes, including
        // changes made by setText in bind.
        errorView.setVisibility(View.GONE);
    }

    public TextInputHolder(View container) {
        super(container);
        imageView = container.findViewById(R.id.salesiq_image);
        inputContainer = container.findViewById(R.id.input_edit_container);
        inputField = container.findViewById(R.id.input_edit_text);
        // Watching from construction means restoring text in bind also runs onTextChanged, which
        // writes the same value back into the table.
        inputField.addTextChangedListener(this);
        submitContainer = container.findViewById(R.id.card_submit_button);
        errorView = container.findViewById(R.id.input_error_message);
        timeView = container.findViewById(R.id.siq_card_time);
    }

    @Override
    public void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        ChatLayoutConfig.setMessageText(getMessageView(), message.getContent(), message, isLeftAligned(), !message.isLastMessage());

        // hideAvatar stays true unless a card image is shown, and the footer avatar is hidden only
        // when that holds and the input row is hidden too.
        boolean hideAvatar = true;
        boolean hideFooterAvatar = false;

        //image
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            String imageUrl = ChatViewUtil.getImageUrl(message);
            if (imageUrl != null) {
                hideAvatar = false;
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.loadRounded(imageView, message.getMeta().getDisplayCard().getImage(), 10.0F);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }else {
            imageView.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new PositionClickListener(8, this, message));

        // The input row is live only for the last message of a non-null chat with status 2, 5 or 6
        // whose meta has an input card.
        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && message.getMeta() != null && message.getMeta().getInputCard() != null) {
            inputContainer.setVisibility(View.VISIBLE);
            String text = message.getMeta().getInputCard().getPlaceholder();
            inputField.setHint(text);
            errorView.setVisibility(View.GONE);
            final Hashtable hashtable = inputState.inputValues;
            String FormValue = null;
            if (hashtable != null) {
                FormValue = (String) hashtable.get("value");
            }
            // Priority is text typed earlier, then the input card's preset value, copied into the
            // table so submitting without edits still sends it, then an empty field.
            if (FormValue != null && FormValue.length() > 0) {
                inputField.setText(FormValue);
                inputField.setSelection(inputField.getText().toString().length());
            } else if (message.getMeta().getInputCard().getValue() != null) {
                Hashtable presetValues = new Hashtable();
                presetValues.put("value", message.getMeta().getInputCard().getValue());
                inputState.inputValues = presetValues;
                inputField.setText(message.getMeta().getInputCard().getValue());
                inputField.setSelection(inputField.getText().toString().length());
            } else {
                // setText(null) still fires onTextChanged, leaving an empty string in the table.
                inputField.setText(null);
            }
            // Queued on the view's message queue, so it runs after bind returns (ActionRunnable kind 2,
            // written in place: the field takes the focus and the keyboard opens).
            inputField.post(() -> { inputField.requestFocus(); LiveChatUtil.showKeyboard(inputField); });
            float radius = ChatGlobals.dpToPx(3);
            // The submit container gets a rounded background whose 3 dp radius is converted to
            // pixels first.
            applyRoundedBackground(submitContainer, radius, 2130968848);
            submitContainer.setOnClickListener(new NameSubmitClickListener(this,message));
        } else {
            inputContainer.setVisibility(View.GONE);
            hideFooterAvatar = hideAvatar;
        }
        bindTimestamp(message, hideFooterAvatar, timeView);
    }
}
