/*
 * Holds the views of one card action row; ActionAdapter.onCreateViewHolder fills them after
 * inflation, and each bind reads them.
 */
package app.chat.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ClientActionViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout actionLayout;

    public TextView actionText;

    public View divider;

    public ProgressBar progressBar;

    public ClientActionViewHolder(View view) {
        super(view);
    }
}
