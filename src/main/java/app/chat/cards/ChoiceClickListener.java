/*
 * Toggles one answer value in a selection list shared with the caller, and clears the holder's
 * selectedValue once nothing remains selected.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.ArrayList;

public final class ChoiceClickListener implements View.OnClickListener {

    public final ArrayList selectedValues;
    public final Message.RespondedMessage.Value value;
    public final InputCardViewHolder2 holder;

    public ChoiceClickListener(InputCardViewHolder2 inputCardViewHolder2, ArrayList arrayList, Message.RespondedMessage.Value value) {
        this.holder = inputCardViewHolder2;
        this.selectedValues = arrayList;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        InputCardViewHolder2 inputCardViewHolder2 = this.holder;
        inputCardViewHolder2.choiceAdapter.d();
        ArrayList arrayList = this.selectedValues;
        Message.RespondedMessage.Value value = this.value;
        if (arrayList.contains(value)) {
            arrayList.remove(value);
        } else {
            arrayList.add(value);
        }
        if (arrayList.isEmpty()) {
            inputCardViewHolder2.selectedValue = null;
        }
    }
}
