/*
 * Binds a chat message's display card into a reused card view: the constructor finds and tints the
 * child views once, and bind first hides every optional row, then picks one of three image cases
 * from the card's metadata. A card with an image URL shows that image; a video card without one
 * shows a thumbnail plus provider, title and favicon rows from its link info; any other card hides
 * the image. Actions are filtered against ClientActionRegistry and handed to a new ActionAdapter
 * on each bind, and the image gets an AttachmentClickListener tied to this holder and message.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.ClickHandler;
import app.chat.messages.ChatLayoutConfig;
import chat.ui.ChatFragment;
import viewutil.ChatViewUtil;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.m_2;
import registry.ClientActionRegistry;
import globals.ChatGlobals;
import imaging.ImageLoader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public final class DisplayCardHolder3 extends ChatCardHolder {
    public final LinearLayout cardContainer;
    public final ImageView imageView;
    public final RelativeLayout titleContainer;
    public final TextView titleView;
    public final ImageView favIcon;
    public final LinearLayoutManager layoutManager;
    public final RelativeLayout videoContainer;
    public final LinearLayout provider;
    public final LinearLayout providerLink;
    public final TextView providerName;
    public final RecyclerView actionList;
    public final ChatFragment chatListener;

    /**
     * Reset to null at the start of every bind and set only when the display card carries a type;
     * bind compares it with Video to choose the thumbnail branch.
     */
    public Message.MessageType cardType = null;
    /**
     * Assigned only in the video branch of bind, so other binds leave the value from the
     * previously bound message in place.
     */
    public String cardUrl = null;
    /**
     * Like cardUrl, replaced only when a video card without an image URL is bound, and null when
     * that card has no link info.
     */
    public Message.Meta.DisplayCard.LinkInfo linkInfo;
    /**
     * A new adapter is built on every bind that still has at least one action after filtering.
     */
    public ActionAdapter adapter;


    /**
     * container is what every findViewById below searches, while itemView is stored as rootLayout
     * for ChatCardHolder; the tints and typefaces are set once here, and bind in this class
     * changes only content, visibility and listeners.
     */
    public DisplayCardHolder3(ConstraintLayout container, ConstraintLayout itemView, ChatFragment listener) {
        super(container, listener);
        this.rootLayout = itemView;
        this.chatListener = listener;
        CardView cardView = (CardView) container.findViewById(R.id.salesiq_card);
        cardView.setCardBackgroundColor(m_2.g(cardView.getContext(), 2130969889));
        imageView = container.findViewById(R.id.salesiq_image);

        cardContainer = container.findViewById(R.id.card_container);
        // The card body and the action list get the same tint, drawn with SRC_ATOP so each
        // background keeps its own shape and only its drawn pixels are recoloured.
        cardContainer.getBackground().setColorFilter(m_2.g(cardContainer.getContext(), 2130969799), PorterDuff.Mode.SRC_ATOP);
        actionList = container.findViewById(R.id.action_list);
        actionList.getBackground().setColorFilter(m_2.g(actionList.getContext(), 2130969799), PorterDuff.Mode.SRC_ATOP);
        // One layout manager per holder, attached to actionList on each bind that shows actions.
        layoutManager = new LinearLayoutManager(actionList.getContext());

        videoContainer = container.findViewById(R.id.video_container);

        provider = container.findViewById(R.id.provider_container);
        provider.setBackgroundColor(m_2.g(provider.getContext(), 2130969766));

        providerLink = container.findViewById(R.id.provider_link);
        providerName = container.findViewById(R.id.provider);
        providerName.setTypeface(ChatGlobals.regularTypeface);
        providerName.setTextColor(m_2.g(providerName.getContext(), 2130969845));

        titleContainer = container.findViewById(R.id.title_container);
        titleView = container.findViewById(R.id.title);
        titleView.setTypeface(ChatGlobals.regularTypeface, Typeface.BOLD);
        titleView.setTextColor(m_2.g(titleView.getContext(), 2130969846));


        favIcon = container.findViewById(R.id.fav_icon);
    }

    @Override
    public void bind(SalesIQChat chat, Message message) {
        // The rows hidden next must start hidden because a reused holder may still show them from
        // an earlier video card.
        super.bind(chat, message);
        videoContainer.setVisibility(View.GONE);
        titleContainer.setVisibility(View.GONE);
        favIcon.setVisibility(View.GONE);
        provider.setVisibility(View.GONE);
        ChatLayoutConfig.setCardText(getMessageView(), message.getContent(), message, true);
        cardType = null;
        // Each step of the getter chain is null-checked, so a message without meta, without a
        // display card or without a type leaves cardType null.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getType() != null) {
            cardType = message.getMeta().getDisplayCard().getType();
        }

        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            String imageUrl = ChatViewUtil.getImageUrl(message);
            // An image URL wins over the video case: a video card that also yields an image URL is
            // shown as a plain image with no provider, title or favicon rows.
            if (imageUrl != null) {
                imageView.setVisibility(View.VISIBLE);
                Message.Meta.DisplayCard.a_2 imagePosition = message.getMeta().getDisplayCard().getImagePosition();
                // Only Fit and Fill change the scale type, to FIT_CENTER and CENTER_CROP; a null
                // or other position keeps whatever scale type the view already has.
                if (imagePosition != null) {
                    if (imagePosition == Message.Meta.DisplayCard.a_2.Fit) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else if (imagePosition == Message.Meta.DisplayCard.a_2.Fill) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                ImageLoader.load(imageView, message.getMeta().getDisplayCard().getImage());
            } else if (cardType == Message.MessageType.Video) {
                // Video branch: the same image view is reused for the thumbnail, and
                // videoContainer is made visible with it.
                imageView.setVisibility(View.VISIBLE);
                videoContainer.setVisibility(View.VISIBLE);
                Message.Meta.DisplayCard displayCard = message.getMeta().getDisplayCard();
                cardUrl = displayCard.getUrl();
                linkInfo = displayCard.getLinkInfo();
                // With no link info only the image view and video container are shown; the
                // provider, title and favicon rows stay hidden from the reset at the top of bind.
                if (linkInfo != null) {
                    String imageUrl1 = linkInfo.getThumbnailUrl();
                    // A null or empty thumbnail URL is never passed to ImageLoader.
                    if (imageUrl1 != null && imageUrl1.length() > 0) {
                        ImageLoader.load(imageView, imageUrl1);
                    }
                    String name = linkInfo.getProviderName();
                    // Falls back to the host part of the card URL when the provider has no name,
                    // so a card URL pointing at a page on some site yields just that site's host
                    // name; a URL that java.net.URL cannot parse leaves the name as it was, and an
                    // empty name keeps the provider row hidden.
                    if (name == null || name.isEmpty()) {
                        try {
                            URL url = new URL(cardUrl);
                            name = url.getHost();
                        } catch (MalformedURLException ignore) {
                        }
                    }
                    // The provider URL is read separately from the name, so the row can show a
                    // name taken from the card URL while linking to the provider's own address.
                    String url = linkInfo.getProviderUrl();
                    if (name != null && !name.isEmpty()) {
                        provider.setVisibility(View.VISIBLE);
                        providerName.setText(name);
                        // Clearing the listener when there is no provider URL stops a reused row
                        // from opening the link of a previously bound card.
                        if (url != null && url.length() > 0) {
                            providerLink.setOnClickListener(new ClickHandler(url, 18));
                        } else {
                            providerLink.setOnClickListener(null);
                        }
                    }
                    // The title goes through LiveChatUtil.getString and is checked again, so the
                    // row appears only when the result is still non-empty.
                    if (linkInfo.getTitle() != null && !linkInfo.getTitle().isEmpty()) {
                        String title = LiveChatUtil.getString(linkInfo.getTitle());
                        if (title.length() > 0) {
                            titleContainer.setVisibility(View.VISIBLE);
                            titleView.setText(title);
                        }
                    }
                    // The favicon row is shown and loaded only for a non-empty favicon link.
                    if (linkInfo.getFavIconLink() != null && !linkInfo.getFavIconLink().isEmpty()) {
                        String favUrl = linkInfo.getFavIconLink();
                        if (favUrl.length() > 0) {
                            favIcon.setVisibility(View.VISIBLE);
                            ImageLoader.load(favIcon, favUrl);
                        }
                    }
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

        // Actions are shown only when the card exists and has an action list; every other case
        // hides cardContainer.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getActions() != null) {
            List<Message.Meta.DisplayCard.Action> actions = message.getMeta().getDisplayCard().getActions();
            // Walks backwards so that removing index i does not shift entries still to be visited:
            // with [A, B, C] where only B is an unsupported client action, i runs 2, 1 (B
            // removed), 0 and A and C remain. Entries are removed from the list getActions
            // returned, not from a copy made here.
            for (int i = actions.size() - 1; i >= 0; i--) {
                Message.Meta.DisplayCard.Action action = actions.get(i);
                // Only entries whose type equals client_action, in any letter case, are filtered;
                // null entries and other types stay.
                if (action != null && "client_action".equalsIgnoreCase(action.getType())) {
                    String actionName = action.getClientActionName();
                    if (!ClientActionRegistry.supportedActions.contains(actionName)) {
                        actions.remove(i);
                    }
                }
            }
            // Filtering can empty the list: a card whose only action is an unsupported client
            // action ends up with cardContainer hidden.
            if (actions.size() > 0) {
                cardContainer.setVisibility(View.VISIBLE);
                actionList.setLayoutManager(layoutManager);
                adapter = new ActionAdapter(this, actions, message);
                actionList.setAdapter(adapter);
            } else {
                cardContainer.setVisibility(View.GONE);
            }
        } else {
            cardContainer.setVisibility(View.GONE);
        }
        // Set on every bind, whether or not the image view is visible.
        imageView.setOnClickListener(new AttachmentClickListener(this, message));
    }
}
