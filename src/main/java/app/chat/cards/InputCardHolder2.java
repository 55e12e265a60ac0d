/*
 * Bare holder with container, title and divider slots; the constructor only passes the view up,
 * leaving all three fields null.
 */
package app.chat.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import listeners.BaseViewHolder;

public final class InputCardHolder2 extends BaseViewHolder {
    public InputCardHolder2(View view) {
        super(view);
    }
    public LinearLayout container;
    public TextView titleText;
    public View divider;
}
