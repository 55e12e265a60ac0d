package app.chat.cards;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one action row's container and label, set after construction.
 */
public final class ActionViewHolder extends L3.g0_2 {
    public RelativeLayout container;
    public TextView label;

    public ActionViewHolder(View view) {
        super(view);
    }
}
