/*
 * Binds each element of a display card into a cell: image, title, subtitle with message
 * formatting, and a nested list of action rows. Before the nested list is built, client actions
 * whose name is not in ClientActionRegistry.names are removed from the element's own action list.
 * DisplayCardHolder2 uses the same rule to count rows. Each element then gets a new
 * CardActionAdapter that shares the card holder. Cell width is fixed in createViewHolder from the
 * screen width, the card's side spacing, and whether the operator image is shown.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.DrawableUtils;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.TextLinkMovement;

import java.util.List;

import clicks.PositionClickListener;
import clientaction.ClientActionRegistry;
import config.ChatGlobals;
import images.ImageLoader;
import app.chat.messages.ChatLayoutConfig;
import listeners.BaseAdapter;
import listeners.BaseViewHolder;
import app.util.AppUtils;
import views.ChatViewUtil;

public final class CardElementAdapter extends BaseAdapter {
    public final List elements;
    public final Message message;

    public final DisplayCardHolder2 card;

    public CardElementAdapter(DisplayCardHolder2 displayCardHolder2, List list, Message message) {
        this.card = displayCardHolder2;
        this.elements = list;
        this.message = message;
    }

    @Override
    public final int getItemCount() {
        List list = this.elements;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void bindViewHolder(BaseViewHolder baseViewHolder, int position) {
        CardElementHolder cardElementHolder = (CardElementHolder) baseViewHolder;
        // Only the first cell gets a leading space: 52dp when the operator image is shown,
        // otherwise the bubble width. Later cells hide it, which also clears it on recycled
        // holders.
        if (cardElementHolder.getAdapterPosition() == 0) {
            LinearLayout linearLayout = cardElementHolder.leadingSpace;
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            if (LiveChatUtil.canShowOperatorImageInChat()) {
                layoutParams.width = ChatGlobals.dpToPx(52.0f);
            } else {
                layoutParams.width = ChatCardHolder.getBubbleWidth();
            }
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setVisibility(0);
        } else {
            cardElementHolder.leadingSpace.setVisibility(8);
        }
        Message.Meta.DisplayCard.Element element = (Message.Meta.DisplayCard.Element) this.elements.get(position);
        String image = element.getImage();
        ImageView imageView = cardElementHolder.image;
        // Clearing the drawable when there is no image stops a recycled cell from showing the
        // previous element's picture.
        if (image != null) {
            ImageLoader.loadImage(imageView, element.getImage());
        } else {
            imageView.setImageDrawable(null);
        }
        String title = element.getTitle();
        cardElementHolder.title.setText(title);
        String subTitle = element.getSubTitle();
        TextView textView = cardElementHolder.subtitle;
        ChatLayoutConfig.Companion.setFormattedText(textView, subTitle, this.message, true, false, true);
        List<Message.Meta.DisplayCard.Action> actions = element.getActions();
        // Detaches any adapter left from a previous bind, so an element with no shown actions gets
        // an empty list.
        cardElementHolder.actionsList.setAdapter(null);
        if (actions != null) {
            // Walks backwards so that removing an item does not shift indices still to be visited.
            // The removal changes the element's list itself, so the filtered list is what later
            // binds see.
            for (int index = actions.size() - 1; index >= 0; index--) {
                Message.Meta.DisplayCard.Action action = actions.get(index);
                if (action != null && "client_action".equalsIgnoreCase(LiveChatUtil.getString(action.getType())) && !ClientActionRegistry.names.contains(action.getClientActionName())) {
                    actions.remove(action);
                }
            }
            if (actions.size() > 0) {
                RecyclerView recyclerView = cardElementHolder.actionsList;
                recyclerView.getContext();
                // A new layout manager and adapter are set on every bind; CardActionAdapter reads
                // card.maxActionCount, so DisplayCardHolder2.bindMessage must have computed it
                // before these cells bind.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                recyclerView.setAdapter(new CardActionAdapter(this.card, element.getId(), actions, this.message));
            }
        }
        imageView.setOnClickListener(new PositionClickListener(15, this, cardElementHolder));
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = ChatViewUtil.inflate(viewGroup, R.layout.siq_chatlist_cell, viewGroup, false);
        CardElementHolder cardElementHolder = new CardElementHolder(inflate);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.bubble);
        if (LiveChatUtil.canShowOperatorImageInChat()) {
            int dpToPxInt = AppUtils.dpToPxInt(52);
            ChatCardHolder chatCardHolder = this.card;
            // Cell width is the screen width less the card's side spacing and 52dp for the
            // operator image. For example, a 1080px screen, 40px spacing and 52dp at 2px per dp
            // give 1080 - (40 + 104) = 936px.
            int screenWidth = ChatCardHolder.getScreenWidth() - (chatCardHolder.getSideSpacing() + dpToPxInt);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, -2);
            layoutParams.setMargins(0, 0, ChatGlobals.dpToPx(8.0f), 0);
            linearLayout.setLayoutParams(layoutParams);
        } else {
            // Without the operator image only 16dp is reserved, so cells come out wider.
            int dpToPxInt2 = AppUtils.dpToPxInt(16);
            ChatCardHolder chatCardHolder2 = this.card;
            int screenWidth2 = ChatCardHolder.getScreenWidth() - (chatCardHolder2.getSideSpacing() + dpToPxInt2);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(screenWidth2, -2);
            layoutParams2.setMargins(0, 0, ChatGlobals.dpToPx(8.0f), 0);
            linearLayout.setLayoutParams(layoutParams2);
        }
        int backgroundColor = DrawableUtils.getColor(linearLayout.getContext(), R.attr.siq_chatbubble_operator_widgetbgcolor);
        linearLayout.setBackground(DrawableUtils.createBackground(ChatCardHolder.getAppContext(), backgroundColor, 0, 0));
        cardElementHolder.leadingSpace = (LinearLayout) inflate.findViewById(2131362305);
        cardElementHolder.image = (ImageView) inflate.findViewById(R.id.marketplace_image);
        cardElementHolder.title = (TextView) inflate.findViewById(R.id.title);
        cardElementHolder.title.setTypeface(ChatGlobals.primaryTypeface);
        cardElementHolder.subtitle = (TextView) inflate.findViewById(R.id.subtitle);
        cardElementHolder.subtitle.setTypeface(ChatGlobals.secondaryTypeface);
        cardElementHolder.actionsList = (RecyclerView) inflate.findViewById(R.id.card_actions);
        cardElementHolder.actionsList.getBackground().setColorFilter(DrawableUtils.getColor(cardElementHolder.actionsList.getContext(), R.attr.siq_chat_divider), PorterDuff.Mode.SRC_ATOP);
        // Lets links in the formatted subtitle respond to taps.
        cardElementHolder.subtitle.setMovementMethod(TextLinkMovement.get());
        return cardElementHolder;
    }
}
