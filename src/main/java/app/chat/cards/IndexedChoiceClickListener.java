/*
 * Toggles a selection value found by its stored position, then reports the resulting list to a
 * SelectionCallback.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import selection.SelectionCallback;

import java.util.ArrayList;

public final class IndexedChoiceClickListener implements View.OnClickListener {

    public final ArrayList selectedValues;
    public final int position;
    public final InputCardViewHolder2 holder;
    public final SelectionCallback selectionCallback;

    public IndexedChoiceClickListener(InputCardViewHolder2 inputCardViewHolder2, ArrayList arrayList, int i, SelectionCallback selectionCallback) {
        this.holder = inputCardViewHolder2;
        this.selectedValues = arrayList;
        this.position = i;
        this.selectionCallback = selectionCallback;
    }

    @Override
    public final void onClick(View view) {
        InputCardViewHolder2 inputCardViewHolder2 = this.holder;
        inputCardViewHolder2.choiceAdapter.d();
        ArrayList arrayList = this.selectedValues;
        Message.RespondedMessage.Value value = (Message.RespondedMessage.Value) arrayList.get(this.position);
        if (arrayList.contains(value)) {
            arrayList.remove(value);
        } else {
            arrayList.add(value);
        }
        if (arrayList.isEmpty()) {
            inputCardViewHolder2.selectedValue = null;
        }
        SelectionCallback selectionCallback = this.selectionCallback;
        selectionCallback.onSelectionChanged(arrayList, selectionCallback);
    }
}
