/*
 * Shows the images of a display card's elements, one row per element, using the element list read
 * from the card when the adapter is built. a() returns its size, or 0 when the card has none. g()
 * inflates and tints a row, and e() loads the element image and attaches a ViewClickDispatcher to
 * it.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.m_2;

import handlers.ViewClickDispatcher;
import images.ImageLoader;
import ui.ChatViewUtil;

import java.util.List;

public final class ElementAdapter extends L3.H_2 {

    public final DisplayCardViewHolder cardHolder;
    public final List elements;
    public final Message message;

    public ElementAdapter(DisplayCardViewHolder displayCardViewHolder, Message.Meta.DisplayCard displayCard, Message message) {
        this.cardHolder = displayCardViewHolder;
        this.elements = displayCard.getElements();
        this.message = message;
    }

    @Override
    public final int a() {
        List list = this.elements;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void e(L3.g0_2 baseViewHolder, int i) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) baseViewHolder;
        try {
            List list = this.elements;
            // Position of this holder in the adapter.
            int position = imageViewHolder.b();
            ImageView imageView = imageViewHolder.image;
            Message.Meta.DisplayCard.Element element = (Message.Meta.DisplayCard.Element) list.get(position);
            imageView.setVisibility(0);
            if (element.getImage() != null) {
                // Without an image the view stays visible and no load starts.
                ImageLoader.load(imageView, element.getImage());
            }
            this.cardHolder.elementsList.j(new L3.p_2(this, 1));
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        imageViewHolder.image.setOnClickListener(new ViewClickDispatcher(18, this, imageViewHolder));
    }

    @Override
    public final L3.g0_2 g(ViewGroup viewGroup, int i) {
        View view = ChatViewUtil.inflate(viewGroup, 2131558650, viewGroup, false);
        ImageViewHolder imageViewHolder = new ImageViewHolder(view);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(2131362584);
        linearLayout.setBackgroundColor(m_2.g(linearLayout.getContext(), 2130969766));
        CardView cardView = (CardView) view.findViewById(2131362585);
        cardView.getBackground().setColorFilter(m_2.g(cardView.getContext(), 2130969912), PorterDuff.Mode.SRC_ATOP);
        imageViewHolder.image = (ImageView) view.findViewById(2131362519);
        return imageViewHolder;
    }
}
