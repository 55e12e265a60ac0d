/*
 * Shows a list of selectable options taken from a Gson array, one row per option with a label and
 * a check box. Each bound row reads the owning InputCardViewHolder2's selectedValues to set its
 * checked state. It also attaches two click listeners, one on the row and one on the box, and both
 * receive this adapter, the option's value, the holder and the label. The selection list lives in
 * the owner, so every adapter bound to the same owner shows the same checked set.
 */
package app.chat.cards;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.m_2;

import java.util.ArrayList;

import config.ChatGlobals;
import selection.SelectionCallback;
import views.ChatViewUtil;

public final class ChoiceAdapter extends L3.H_2 {

    /**
     * Not final, so the option set can be replaced; a null array yields zero rows instead of
     * failing.
     */
    public JsonArray items;
    public final SelectionCallback selectionCallback;
    public final InputCardViewHolder2 owner;

    public ChoiceAdapter(InputCardViewHolder2 owner, JsonArray items, SelectionCallback selectionCallback) {
        this.owner = owner;
        this.items = items;
        this.selectionCallback = selectionCallback;
    }

    // Number of options shown; none while the options are unset
    @Override
    public int a() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    // Creates a row holder for one option
    @Override
    public L3.g0_2 g(ViewGroup parent, int viewType) {
        // The row's views are looked up once here and kept on the holder, so binding only sets
        // their contents and never searches the layout again.
        final View v = ChatViewUtil.inflate(parent, 2131558591, parent, false);
        ChoiceViewHolder holder = new ChoiceViewHolder(v);
        holder.rowContainer = v.findViewById(R.id.row_container);
        holder.checkBox = v.findViewById(R.id.checkbox);
        holder.labelText = v.findViewById(R.id.label_text);
        holder.labelText.setTypeface(ChatGlobals.typeface);
        holder.labelText.setTextColor(m_2.g(holder.labelText.getContext(), 2130970007));
        return holder;
    }

    // Binds the option at the given position to its row
    @Override
    public void e(L3.g0_2 baseHolder, int position) {
        ChoiceViewHolder holder = (ChoiceViewHolder) baseHolder;
        // Entries that are not JSON objects are skipped, so that row's views and listeners stay as
        // they were.
        JsonElement elem = items.get(position);
        if(elem.isJsonObject()) {
            JsonObject opt = elem.getAsJsonObject();
            String label = null;
            // Each option object needs a "label" key, which may be JSON null and then gives a null
            // label, and a "value" string.
            if(!opt.get("label").isJsonNull()) {
                label = opt.get("label").getAsString();
            }
            final Message.RespondedMessage.Value value2 = new Message.RespondedMessage.Value(opt.get("value").getAsString(), label);
            final String label2 = label;
            holder.labelText.setText(label2);
            ArrayList<Message.RespondedMessage.Value> selectedValues = owner.selectedValues;
            // The checked state is set in both branches on every bind, so a row never keeps the
            // state of an option it showed before.
            if (!selectedValues.contains(value2)) {
                holder.checkBox.setChecked(false);
            } else {
                holder.checkBox.setChecked(true);
                // When a selected option is bound, the callback receives the owner's whole current
                // selection list.
                selectionCallback.onSelectionChanged(selectedValues, selectionCallback);
            }
            // Both listeners get the same value and label, so a tap on the row or on the box acts
            // on the same option.
            ChoiceClickListener2 listener = new ChoiceClickListener2(this, value2, holder, label2);
            holder.rowContainer.setOnClickListener(listener);
            ToggleChoiceListener listener1 = new ToggleChoiceListener(this, value2, holder, label2);
            holder.checkBox.setOnClickListener(listener1);
        }
    }
}
