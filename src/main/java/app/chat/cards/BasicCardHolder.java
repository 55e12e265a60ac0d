/*
 * Bare holder with container and title slots; the constructor only passes the view up, leaving
 * both public fields null.
 */
package app.chat.cards;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import listeners.BaseViewHolder;

public final class BasicCardHolder extends BaseViewHolder {
    public BasicCardHolder(View view) {
        super(view);
    }
    public RelativeLayout container;
    public TextView titleText;
}
