/*
 * Handles a tap on one option of a selection widget, keeping the chosen options in the
 * WidgetSelectionHost. For single-selection widgets the tapped option goes straight to the host's
 * fragment, if one is set. Other widgets toggle the option, recolor the row and enforce
 * maxSelections, where 0 means no limit. The option is kept in the host's selectedTexts when no
 * value id was given, otherwise in selectedValues as an id/text table. After each tap, the submit
 * button is dimmed to 0.38 alpha while fewer than minSelections options are chosen.
 */
package app.chat.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.DrawableUtils;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

public final class SelectionClickListener implements View.OnClickListener {
    public final TextView label;
    public final String labelText;
    public final WidgetSelectionHost owner;
    public final String valueId;
    public final LinearLayout container;
    public final CardView card;
    public final int maxSelections;
    public final int minSelections;

    public SelectionClickListener(WidgetSelectionHost owner, String labelText,
            String valueId, LinearLayout container, TextView label,
            int maxSelections, CardView card, int minSelections) {
        this.owner = owner;
        this.labelText = labelText;
        this.valueId = valueId;
        this.container = container;
        this.label = label;
        this.maxSelections = maxSelections;
        this.card = card;
        this.minSelections = minSelections;
    }

    @Override
    public final void onClick(View v) {
        if ( this.owner.messageType == Message.MessageType.WidgetSingleSelection) {
            // Single-choice path: invoke the chat fragment's single-select callback.
            if ( this.owner.fragment != null) {
                 this.owner.fragment.onWidgetSelected(
                        this.labelText, Message.MessageType.WidgetSingleSelection,
                        this.labelText, this.valueId);
            }
            return;
        }

        if (this.valueId == null) {
            // String-only list (no value ids). Toggle membership by selected text.
            if ( this.owner.selectedTexts.contains(this.labelText)) {
                 this.owner.selectedTexts.remove(this.labelText);
                // Removing and adding each set their own background and text color pair on the
                // row.
                this.container.setBackgroundColor(
                        DrawableUtils.getColor(this.container.getContext(), 2130969822));
                this.label.setTextColor(DrawableUtils.getColor(this.label.getContext(), 2130969823));
            } else if (this.maxSelections == 0 || this.owner.selectedTexts.size() != this.maxSelections) {
                 this.owner.selectedTexts.add(this.labelText);
                this.container.setBackgroundColor(
                        DrawableUtils.getColor(this.container.getContext(), 2130969820));
                this.label.setTextColor(DrawableUtils.getColor(this.label.getContext(), 2130969821));
            } else {
                Toast.makeText(this.card.getContext(),
                        R.string.salesiq_widget_max_selection, Toast.LENGTH_SHORT).show();
            }
            // Checked after every tap, including a blocked one, so the button's alpha always
            // reflects the current count.
            if ( this.owner.selectedTexts.size() < this.minSelections) {
                 this.owner.submitButton.setAlpha(0.38f);
            } else {
                 this.owner.submitButton.setAlpha(1.0f);
            }
        } else {
            // Structured (id/text) list. Toggle membership by text, then re-check the minimum.
            boolean alreadySelected = false;
            int i = 0;
            // Matching is by text, ignoring case, not by value id, and only the first matching
            // entry is removed.
            while (i < this.owner.selectedValues.size()) {
                Hashtable selected = (Hashtable) this.owner.selectedValues.get(i);
                if (selected != null && this.labelText.equalsIgnoreCase(
                        LiveChatUtil.getString(selected.get("text")))) {
                     this.owner.selectedValues.remove(i);
                    this.container.setBackgroundColor(
                            DrawableUtils.getColor(this.container.getContext(), 2130969822));
                    this.label.setTextColor(DrawableUtils.getColor(this.label.getContext(), 2130969823));
                    alreadySelected = true;
                    break;
                }
                i++;
            }
            if (!alreadySelected) {
                if (this.maxSelections == 0
                        || this.owner.selectedValues.size() != this.maxSelections) {
                    // Each chosen option is stored as a table with the keys "id" and "text".
                    Hashtable hashtable = new Hashtable<>();
                    hashtable.put("id", this.valueId);
                    hashtable.put("text", this.labelText);
                     this.owner.selectedValues.add(hashtable);
                    this.container.setBackgroundColor(
                            DrawableUtils.getColor(this.container.getContext(), 2130969820));
                    this.label.setTextColor(
                            DrawableUtils.getColor(this.label.getContext(), 2130969821));
                } else {
                    Toast.makeText(this.card.getContext(),
                            R.string.salesiq_widget_max_selection, Toast.LENGTH_SHORT).show();
                }
            }
            if ( this.owner.selectedValues.size() < this.minSelections) {
                 this.owner.submitButton.setAlpha(0.38f);
            } else {
                 this.owner.submitButton.setAlpha(1.0f);
            }
        }
    }
}
