/*
 * A view holder with a container layout and a label; the constructor only passes the item view to
 * the base holder.
 */
package app.chat.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import listeners.BaseViewHolder;

public final class InputCardHolder3 extends BaseViewHolder {

    public LinearLayout container;
    public TextView label;

    public InputCardHolder3(View itemView) {
        super(itemView);
    }
}
