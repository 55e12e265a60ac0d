/*
 * Plain view holder exposing a container, icon, label and divider as public fields for an adapter
 * to fill; it binds nothing itself.
 */
package app.chat.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import listeners.BaseViewHolder;

public final class ImageHolder extends BaseViewHolder {
    public View divider;
    public ImageView iconView;
    public TextView labelView;
    public LinearLayout container;
    public ImageHolder(View itemView) {
        super(itemView);
    }
}
