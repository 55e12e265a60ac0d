/*
 * Holds the row container, check box and label of one option row; ChoiceAdapter fills these fields
 * right after creating it, so they are null until then.
 */
package app.chat.cards;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

public final class ChoiceViewHolder extends RecyclerView.ViewHolder {

    public TextView labelText;
    public RelativeLayout rowContainer;
    public AppCompatCheckBox checkBox;

    public ChoiceViewHolder(View itemView) {
        super(itemView);
    }
}
