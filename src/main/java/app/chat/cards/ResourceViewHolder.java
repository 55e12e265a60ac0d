/*
 * Holds the thumbnail, title and view-count views of a knowledge-base resource row. bindViewCount
 * fills the count text from the resource's stats, using a plural, singular or no-views string.
 */
package app.chat.cards;

import android.view.View;
import android.widget.ImageView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;

import articles.ResourceClickListener;

public final class ResourceViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public ImageView thumbnail;
    public MobilistenTextView titleText;
    public MobilistenTextView viewsText;
    public ResourceClickListener thumbnailLayout;

    public ResourceViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * For example, 5 views uses the plural string formatted with 5, and 1 uses the singular
     * string. Zero or fewer views shows the no-views text. Without stats the text is left as it
     * was.
     */
    public final void bindViewCount(SalesIQResource.Data resource) {
        if (resource.getStats() != null) {
            if (resource.getStats().getViewed() > 1) {
                viewsText.setText(String.format(viewsText.getContext().getString(R.string.siq_article_views), resource.getStats().getViewed()));
            } else if (resource.getStats().getViewed() == 1) {
                viewsText.setText(String.format(viewsText.getContext().getString(R.string.siq_article_view_one), resource.getStats().getViewed()));
            } else {
                viewsText.setText(viewsText.getContext().getString(R.string.siq_article_no_views));
            }
        }
    }
}
