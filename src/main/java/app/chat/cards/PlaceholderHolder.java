/*
 * A view holder that only wraps its view and adds no binding of its own.
 */
package app.chat.cards;

import android.view.View;

import listeners.BaseViewHolder;

public final class PlaceholderHolder extends BaseViewHolder {
    public PlaceholderHolder(View view) {
        super(view);
    }
}
