/*
 * Holds a row's container layout and label, both left null by the constructor.
 */
package app.chat.cards;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public TextView label;

    public ActionViewHolder(View view) {
        super(view);
    }
}
