package app.chat.cards;

import android.view.View;
import android.widget.ImageView;

/**
 * Holds one element image view, set by the adapter after construction.
 */
public final class ImageViewHolder extends L3.g0_2 {
    public ImageView image;

    public ImageViewHolder(View view) {
        super(view);
    }
}
