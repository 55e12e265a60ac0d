/*
 * Handles the email card's submit tap by reading the value from the holder's shared input state,
 * not from the EditText, then either submitting it or showing the holder's error.
 */
package app.chat.cards;

import android.util.Patterns;
import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import app.chat.messages.ChatLayoutConfig;

import java.util.Hashtable;

public final class EmailSubmitClickListener implements View.OnClickListener {
    public final EmailInputHolder holder;
    public final Message message;

    public EmailSubmitClickListener(EmailInputHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        ChatLayoutConfig inputState = holder.inputState;
        final Hashtable hashtable = inputState.inputValues;
        String FormValue = null;
        if (hashtable != null) {
            Object value = hashtable.get("value");
            FormValue = (String) value;
        }
        // Surrounding spaces are trimmed both for the pattern check and in what is sent, so a
        // valid address padded with spaces passes; blank or missing values fail.
        if (FormValue != null && FormValue.trim().length() > 0 && Patterns.EMAIL_ADDRESS.matcher(FormValue.trim()).matches()) {
            holder.chatListener.submitInput(FormValue.trim(), Message.MessageType.WidgetInputEmail, FormValue.trim(), null);
            // Clearing the table after submitting makes the next bind fall back to the card's
            // preset value or an empty field.
            inputState.inputValues = null;
        } else {
            holder.showError(message.getMeta(), true);
        }
    }
}
