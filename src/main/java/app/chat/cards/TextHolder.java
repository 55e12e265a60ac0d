/*
 * Message holder that only adds a public text view field to BaseMessageHolder.
 */
package app.chat.cards;

import android.view.View;
import android.widget.TextView;

public final class TextHolder extends BaseMessageHolder {
    public TextView textView;
    public TextHolder(View itemView) {
        super(itemView);
    }
}
