/*
 * Binds a display card message into its views: title, optional description, an article list, a
 * rounded image and a list of action buttons. Each card section is shown or hidden per message
 * from the card meta. Client actions whose names are missing from
 * ClientActionRegistry.supportedActions are removed before a CardActionAdapter is built. The
 * actions section is hidden when no action remains.
 */
package app.chat.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.chat.list.ChatItemAdapter;
import chat.ui.ChatClickListener;
import chat.ui.ChatFragment;
import clientaction.ClientActionRegistry;
import images.ImageLoader;
import app.chat.messages.ChatLayoutConfig;
import ui.ChatViewUtil;

import java.util.List;

public final class DisplayCardMessageHolder extends ChatCardHolder {

    public LinearLayout actionsLayout;
    public ImageView cardImage;
    public TextView titleText;
    public TextView descriptionText;
    public LinearLayout articlesLayout;
    public TextView articlesLabel;
    public RecyclerView articlesList;
    public RecyclerView actionsList;
    public LinearLayoutManager articlesLayoutManager;
    public LinearLayoutManager actionsLayoutManager;
    public ChatFragment chatFragment;
    public CardActionAdapter actionAdapter;
    public TextView timeText;

    @Override // cards.ChatCardHolder
    public final void bindMessage(SalesIQChat salesIQChat, final Message message) {
        super.bindMessage(salesIQChat, message);
        ChatLayoutConfig.setContent(this.titleText, message.getContent(), message, isOwnMessage());
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            // The description is unescaped from HTML before formatting; a null description hides
            // the view.
            if (message.getMeta().getDisplayCard().getDescription() != null) {
                this.descriptionText.setVisibility(0);
                TextView textView = this.descriptionText;
                ChatLayoutConfig.Companion.setFormattedText(textView, LiveChatUtil.unescapeHtml(message.getMeta().getDisplayCard().getDescription()), message, true, false, true);
            } else {
                this.descriptionText.setVisibility(8);
            }
            // Articles show only for a non-empty list. The label is hidden only when isHideLabel
            // is exactly Boolean.TRUE, so null keeps it visible.
            if (message.getMeta().getDisplayCard().getArticles() == null || message.getMeta().getDisplayCard().getArticles().size() <= 0) {
                this.articlesLayout.setVisibility(8);
            } else {
                this.articlesLayout.setVisibility(0);
                if (message.getMeta().getDisplayCard().isHideLabel() == null || !message.getMeta().getDisplayCard().isHideLabel().equals(Boolean.TRUE)) {
                    this.articlesLabel.setVisibility(0);
                } else {
                    this.articlesLabel.setVisibility(8);
                }
                RecyclerView recyclerView = this.articlesList;
                recyclerView.setLayoutManager(this.articlesLayoutManager);
                recyclerView.setAdapter(new ChatItemAdapter(this, message.getMeta().getDisplayCard().getArticles(), 5));
            }
            // Visibility follows ChatViewUtil.getImageUrl, while the image actually loaded is the
            // card's image field, rounded with radius 10.
            String imageUrl = ChatViewUtil.getImageUrl(message);
            ImageView imageView = this.cardImage;
            if (imageUrl != null) {
                imageView.setVisibility(0);
                ImageLoader.loadRounded(imageView, message.getMeta().getDisplayCard().getImage(), 10.0F);
            } else {
                imageView.setVisibility(8);
            }
            // Removal walks from the end, so indexes not yet visited stay valid. Example: with
            // three actions where only index 1 is an unsupported client action, index 2 is checked
            // and kept, index 1 is removed and index 0 is kept. Null actions and other types
            // always stay.
            if (message.getMeta().getDisplayCard().getActions() != null) {
                List<Message.Meta.DisplayCard.Action> actions = message.getMeta().getDisplayCard().getActions();
                // Drop client actions that are not registered in the app.
                for (int size = actions.size() - 1; size >= 0; size--) {
                    Message.Meta.DisplayCard.Action action = actions.get(size);
                    if (action != null && "client_action".equalsIgnoreCase(LiveChatUtil.getString(action.getType())) && !ClientActionRegistry.supportedActions.contains(LiveChatUtil.getString(action.getClientActionName()))) {
                        actions.remove(size);
                    }
                }
                if (actions.size() > 0) {
                    this.actionsLayout.setVisibility(0);
                    this.actionsList.setLayoutManager(this.actionsLayoutManager);
                    this.actionAdapter = new CardActionAdapter(this, actions, message);
                    this.actionsList.setAdapter(this.actionAdapter);
                } else {
                    this.actionsLayout.setVisibility(8);
                }
            } else {
                this.actionsLayout.setVisibility(8);
            }
            this.timeText.setText(message.getFormattedClientTime());
            // The image click listener is attached even when the image is hidden.
            imageView.setOnClickListener(new ChatClickListener(9, this, message));
        }
    }

    public DisplayCardMessageHolder(View view) {
        super(view);
    }
}
