/*
 * Submits the text card's value from the holder's shared input state as a trimmed WidgetInputName
 * reply, or shows an error under the field when the value is missing or blank.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.Hashtable;
import java.util.List;

public final class NameSubmitClickListener implements View.OnClickListener {
    public final TextInputHolder holder;
    public final Message message;

    public NameSubmitClickListener(TextInputHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        Hashtable hashtable = holder.inputState.inputValues;
        String FormValue = null;
        if (hashtable != null) {
            FormValue = (String) hashtable.get("value");
        }
        // A value of only spaces trims to length zero and is treated as empty.
        if (FormValue != null && FormValue.trim().length() > 0) {
            holder.chatListener.submitInput(FormValue.trim(), Message.MessageType.WidgetInputName, FormValue.trim(), null);
            // Clearing the shared table makes the next bind start from the preset value or an
            // empty field.
            holder.inputState.inputValues = null;
        } else {
            holder.errorView.setVisibility(View.VISIBLE);
            // The error text is the first server-supplied error when the input card lists any,
            // otherwise the default name error string.
            List<String> error = message.getMeta().getInputCard().getError();
            if (error != null && error.size() > 0) {
                holder.errorView.setText(String.valueOf(error.get(0)));
            } else {
                holder.errorView.setText(R.string.siq_input_name_error);
            }
        }
    }
}
