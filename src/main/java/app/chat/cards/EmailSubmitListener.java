/*
 * Handles a tap on an email card's submit control: it reads the typed text from the holder's input
 * state and either sends it as an email reply or shows the card's error.
 */
package app.chat.cards;

import android.util.Patterns;
import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.Hashtable;

public final class EmailSubmitListener implements View.OnClickListener {

    public final InputCardHolder inputHolder;
    public final Message message;

    public EmailSubmitListener(InputCardHolder inputHolder, Message message) {
        this.inputHolder = inputHolder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        InputCardHolder inputHolder = this.inputHolder;
        Hashtable inputValues = inputHolder.inputState.inputValues;
        String strValue = null;
        if (inputValues != null) {
            strValue = (String) inputValues.get("value");
        }
        // The email pattern must match the untrimmed text, so a value with surrounding spaces is
        // refused even though the trimmed form is what gets sent.
        if (strValue != null && strValue.trim().length() > 0 && Patterns.EMAIL_ADDRESS.matcher(strValue).matches()) {
            inputHolder.listener.sendInputMessage(strValue.trim(), Message.MessageType.WidgetInputEmail, strValue.trim(), null);
            // A second tap after sending finds no value and shows the error instead of sending
            // again.
            inputHolder.inputState.inputValues = null;
        } else {
            inputHolder.showError(message.getMeta(), true);
        }
    }
}
