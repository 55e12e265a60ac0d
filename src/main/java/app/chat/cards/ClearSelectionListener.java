/*
 * Empties the owner's selected values and dismisses the dialog, so the choices are discarded
 * without being sent.
 */
package app.chat.cards;

import android.view.View;

import compat.PopupDialogBuilder;

public final class ClearSelectionListener implements View.OnClickListener {
    public final PopupDialogBuilder dialog;
    public final InputCardViewHolder2 owner;

    public ClearSelectionListener(InputCardViewHolder2 owner, PopupDialogBuilder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        owner.selectedValues.clear();
        dialog.dismiss();
    }
}
