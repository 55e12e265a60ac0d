/*
 * Confirms a dropdown selection. With no values it shows the owner's selection error, and with
 * fewer than minSelection it shows a toast. Otherwise it dismisses the dialog and sends the
 * choice.
 */
package app.chat.cards;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import compat.PopupDialogBuilder;
import json.GsonHolder;

public final class DropdownConfirmListener implements View.OnClickListener {
    public final PopupDialogBuilder dialog;
    public final InputCardViewHolder2 owner;

    public DropdownConfirmListener(InputCardViewHolder2 owner, PopupDialogBuilder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (owner.selectedValues.size() > 0) {
            if (owner.selectedValues.size() < owner.minSelection) {
                Toast.makeText(owner.itemView.getContext(), owner.itemView.getContext().getString(R.string.salesiq_chat_min_selection_error_msg, owner.minSelection), Toast.LENGTH_SHORT).show();
            } else {
                dialog.dismiss();
                // The message text joins the labels with a comma and space, for example "Red,
                // Blue", while the full values go along as JSON. The list is cleared afterwards so
                // the next dialog starts empty.
                String selectedValuesStr = TextUtils.join(", ", Message.RespondedMessage.Value.getLabels(owner.selectedValues));
                owner.actionListener.sendMessage(selectedValuesStr, Message.Type.WidgetInputDropdown, GsonHolder.gson.toJson(owner.selectedValues), null);
                owner.selectedValues.clear();
            }
        } else {
            owner.showSelectionError(owner.minSelection);
        }
    }
}
