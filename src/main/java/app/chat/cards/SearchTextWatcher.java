/*
 * Filters the holder's options as the user types, and swaps the choice adapter's items between the
 * filtered list and the full list.
 */
package app.chat.cards;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class SearchTextWatcher implements TextWatcher {

    public final TextView emptyView;
    public final InputCardViewHolder2 holder;

    public SearchTextWatcher(InputCardViewHolder2 inputCardViewHolder2, TextView textView) {
        this.holder = inputCardViewHolder2;
        this.emptyView = textView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int length = charSequence.toString().trim().length();
        InputCardViewHolder2 inputCardViewHolder2 = this.holder;
        if (length > 0) {
            if (InputCardViewHolder2.filterOptions(charSequence, inputCardViewHolder2.options).size() == 0) {
                this.emptyView.setVisibility(0);
            } else {
                this.emptyView.setVisibility(8);
            }
            ChoiceAdapter choiceAdapter = inputCardViewHolder2.choiceAdapter;
            choiceAdapter.items = InputCardViewHolder2.filterOptions(charSequence, inputCardViewHolder2.options);
            choiceAdapter.d();
            return;
        }
        ChoiceAdapter choiceAdapter2 = inputCardViewHolder2.choiceAdapter;
        choiceAdapter2.items = inputCardViewHolder2.options;
        choiceAdapter2.d();
    }
}
