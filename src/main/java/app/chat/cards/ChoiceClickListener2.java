/*
 * Toggles one option of a choice list on click, updates the selection list held by the adapter's
 * owner, and then reports that list to the adapter's selection callback. In multiple mode it adds
 * or removes the value within the maxSelection cap. In single mode it always clears selectedValue,
 * replaces the whole list, and calls refresh on the owner's choiceAdapter.
 */
package app.chat.cards;

import android.view.View;
import android.widget.Toast;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class ChoiceClickListener2 implements View.OnClickListener {
    public final String label;
    public final ChoiceAdapter host;
    public final ChoiceViewHolder optionHolder;
    public final Message.RespondedMessage.Value value;

    public ChoiceClickListener2(ChoiceAdapter host, Message.RespondedMessage.Value value, ChoiceViewHolder optionHolder, String label) {
        this.host = host;
        this.value = value;
        this.optionHolder = optionHolder;
        this.label = label;
    }

    @Override
    public final void onClick(View v) {
        if (host.owner.multiple) {
            if (!host.owner.selectedValues.contains(value)) {
                // A maxSelection of 0 means no cap. With a cap of 3 and three values already
                // chosen, a fourth tap only shows the toast and adds nothing.
                if (host.owner.maxSelection != 0 && host.owner.selectedValues.size() == host.owner.maxSelection) {
                    Toast.makeText(optionHolder.rowContainer.getContext(), R.string.salesiq_chat_max_selection_error_msg, Toast.LENGTH_SHORT).show();
                } else {
                    optionHolder.checkBox.setChecked(true);
                    host.owner.selectedValues.add(value);
                }
            } else {
                optionHolder.checkBox.setChecked(false);
                host.owner.selectedValues.remove(value);
                // Removing a value also drops the single selectedValue when its label matches this
                // row's label, ignoring case.
                if (host.owner.selectedValue != null && host.owner.selectedValue.getLabel() != null && host.owner.selectedValue.getLabel().equalsIgnoreCase(label)) {
                    host.owner.selectedValue = null;
                }
            }
        } else {
            host.owner.selectedValue = null;
            if (!host.owner.selectedValues.contains(value)) {
                host.owner.selectedValues.clear();
                host.owner.selectedValues.add(value);
                optionHolder.checkBox.setChecked(true);
            } else {
                host.owner.selectedValues.clear();
                optionHolder.checkBox.setChecked(false);
            }
            host.owner.choiceAdapter.refresh();
        }
        host.selectionCallback.notifySelection(host.owner.selectedValues, host.selectionCallback);
    }
}
