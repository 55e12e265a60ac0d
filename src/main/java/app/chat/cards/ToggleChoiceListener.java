/*
 * Toggles one choice option on click, keeps the selection list on the adapter's owner in step with
 * the row's check box, and then reports the list to the adapter's selection callback. Multiple
 * mode adds or removes a value within the maxSelection cap. Single mode replaces the selection and
 * calls refresh on the owner's choiceAdapter.
 */
package app.chat.cards;

import android.view.View;
import android.widget.Toast;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class ToggleChoiceListener implements View.OnClickListener {
    public final String label;
    public final ChoiceAdapter host;
    public final ChoiceViewHolder optionHolder;
    public final Message.RespondedMessage.Value value;

    public ToggleChoiceListener(ChoiceAdapter host, Message.RespondedMessage.Value value, ChoiceViewHolder optionHolder, String label) {
        this.host = host;
        this.value = value;
        this.optionHolder = optionHolder;
        this.label = label;
    }

    @Override
    public final void onClick(View v) {
        if (host.owner.multiple) {
            if (!host.owner.selectedValues.contains(value)) {
                // A cap of 0 means unlimited. Once the cap is reached, tapping an unchosen row
                // shows a toast and forces its box back to unchecked.
                if (host.owner.maxSelection != 0 && host.owner.selectedValues.size() == host.owner.maxSelection) {
                    Toast.makeText(optionHolder.rowContainer.getContext(), R.string.salesiq_chat_max_selection_error_msg, Toast.LENGTH_SHORT).show();
                    optionHolder.checkBox.setChecked(false);
                } else {
                    optionHolder.checkBox.setChecked(true);
                    host.owner.selectedValues.add(value);
                }
            } else {
                optionHolder.checkBox.setChecked(false);
                host.owner.selectedValues.remove(value);
                // When the removed row's label equals the value of the owner's selectedValue,
                // ignoring case, that single selection is cleared as well.
                if (host.owner.selectedValue != null && host.owner.selectedValue.getValue() != null && host.owner.selectedValue.getValue().equalsIgnoreCase(label)) {
                    host.owner.selectedValue = null;
                }
            }
        } else {
            if (!host.owner.selectedValues.contains(value)) {
                host.owner.selectedValues.clear();
                host.owner.selectedValues.add(value);
                optionHolder.checkBox.setChecked(true);
            } else {
                host.owner.selectedValues.clear();
                optionHolder.checkBox.setChecked(false);
                // Deselecting in single mode leaves the list empty and drops a matching
                // selectedValue the same way.
                if (host.owner.selectedValue != null && host.owner.selectedValue.getValue() != null && host.owner.selectedValue.getValue().equalsIgnoreCase(label)) {
                    host.owner.selectedValue = null;
                }
            }
            host.owner.choiceAdapter.refresh();
        }
        host.selectionCallback.notifySelection(host.owner.selectedValues, host.selectionCallback);
    }
}
