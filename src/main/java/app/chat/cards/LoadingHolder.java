/*
 * View holder exposing a progress bar, spacer, text view and container as public fields for an
 * adapter; it binds nothing itself.
 */
package app.chat.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import listeners.BaseViewHolder;

public final class LoadingHolder extends BaseViewHolder {
    public ProgressBar progressBar;
    public View spacer;
    public TextView textView;
    public LinearLayout container;
    public LoadingHolder(View itemView) {
        super(itemView);
    }
}
