/*
 * Sends the password card's text as a WidgetInputName reply whose shown text is a fixed
 * eight-asterisk mask, while the third argument carries the typed text untrimmed; an empty field
 * shows the password error instead.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class PasswordSubmitClickListener implements View.OnClickListener {
    public final PasswordInputHolder holder;

    public PasswordSubmitClickListener(PasswordInputHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (holder.inputField != null && holder.inputField.getText() != null && holder.inputField.getText().length() > 0) {
            // Reads the EditText directly, so whitespace-only input counts as non-empty and is
            // sent as typed; the shared table is cleared afterwards.
            holder.chatListener.submitInput("********", Message.MessageType.WidgetInputName, holder.inputField.getText().toString(), null);
            holder.inputState.inputValues = null;
        } else {
            holder.errorView.setVisibility(View.VISIBLE);
            holder.errorView.setText(R.string.siq_input_password_error);
        }
    }
}
