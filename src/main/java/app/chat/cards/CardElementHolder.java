/*
 * Holds the view references of one card element cell; CardElementAdapter.createViewHolder fills
 * every field and bindViewHolder reads them.
 */
package app.chat.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.BaseViewHolder;

public final class CardElementHolder extends BaseViewHolder {

    public ImageView image;

    public TextView title;

    public TextView subtitle;

    public RecyclerView actionsList;

    public LinearLayout leadingSpace;

    public CardElementHolder(View view) {
        super(view);
    }
}
