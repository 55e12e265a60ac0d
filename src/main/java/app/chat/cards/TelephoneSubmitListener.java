/*
 * Handles a tap on the phone card's submit control. It reads the number and country code stored by
 * the holder's text watcher and validates them as one string. If they pass, it sends them as a
 * telephone reply and clears the stored values; otherwise it shows the card's error.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.Hashtable;
import java.util.regex.Pattern;

public final class TelephoneSubmitListener implements View.OnClickListener {

    public final TelephoneInputHolder inputHolder;
    public final Message message;

    public TelephoneSubmitListener(TelephoneInputHolder inputHolder, Message message) {
        this.inputHolder = inputHolder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        Hashtable inputVals = inputHolder.inputHandler.inputValues;
        String strValue = null, strCCode = null;
        if (inputVals != null) {
            strValue = (String) inputVals.get("value");
            strCCode = (String) inputVals.get("ccode");
        }

        // A missing country code fails the submit even when a number is present.
        if (strValue != null && strValue.trim().length() > 0 && strCCode != null) {
            // Country code and number are validated together as one phone number
            Pattern pattern = Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))");
            // Example: "+91" and "9876543210" join as "+919876543210", which matches as prefix +91
            // plus 987, 654, 3210; the reply sent is "+91 9876543210".
            if (pattern.matcher(strCCode.trim() + strValue.trim()).matches()) {
                String str = strCCode.trim() + " " + strValue.trim();
                inputHolder.sender.sendInputMessage(str, Message.MessageType.WidgetInputTelephone, str, null);
                // A repeated tap then finds no values and shows the error rather than sending
                // again.
                inputHolder.inputHandler.inputValues = null;
                return;
            }
        }
        inputHolder.showError(message.getMeta(), true);
    }
}
