/*
 * Binds a display-card message: plain text, then an optional list of links, a filtered list of
 * action buttons, and a card image. Links and actions each get a fresh adapter on every bind. The
 * links view is hidden at the start of every bind, so a card without links shows none from an
 * earlier message. The action list is pruned by removing entries from the list returned by
 * getActions before the adapter receives it.
 */
package app.chat.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.messages.ChatLayoutConfig;
import chat.ui.ChatClickListener;
import chat.ui.ChatFragment;
import clientactions.ClientActionRegistry;
import imageloading.ImageLoader;
import viewutils.ChatViewUtil;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.List;

public final class DisplayCardHolder extends BaseMessageHolder {
    public ActionListAdapter actionAdapter;
    public LinearLayout actionsContainer;
    public RecyclerView actionsList;
    public LinearLayoutManager actionsLayoutManager;
    public ImageView cardImage;
    public ChatFragment listener;
    public RecyclerView linksView;
    public LinearLayoutManager linksLayoutManager;

    public DisplayCardHolder(View view) {
        super(view);
    }

    @Override
    public final void bindMessage(SalesIQChat salesIQChat, Message message) {
        super.bindMessage(salesIQChat, message);
        ChatLayoutConfig.bindPlainText(getMessageTextView(), message.getContent(), message, shouldStyleText());
        this.linksView.setVisibility(8);
        if (!(message.getMeta() == null || message.getMeta().getDisplayCard() == null)) {
            List<Message.Meta.DisplayCard.Link> links = message.getMeta().getDisplayCard().getLinks();
            if (!(links == null || links.isEmpty())) {
                this.linksView.setVisibility(0);
                this.linksView.setLayoutManager(this.linksLayoutManager);
                this.linksView.setAdapter(new LinkAdapter(this, links));
            }
            if (message.getMeta().getDisplayCard().getActions() != null) {
                List actions = message.getMeta().getDisplayCard().getActions();
                // Drop client actions that are not registered
                for (int size = actions.size() - 1; size >= 0; size--) {
                    Message.Meta.DisplayCard.Action action = (Message.Meta.DisplayCard.Action) actions.get(size);
                    // Null actions and non-client actions (type compared ignoring case) are kept;
                    // only a client_action whose name is absent from ClientActionRegistry.names is
                    // removed.
                    if (!(action == null || !"client_action".equalsIgnoreCase(action.getType()) || ClientActionRegistry.names.contains(action.getClientActionName()))) {
                        actions.remove(size);
                    }
                }
                // If every action was removed, the whole actions container is hidden.
                if (actions.isEmpty()) {
                    this.actionsContainer.setVisibility(8);
                } else {
                    this.actionsContainer.setVisibility(0);
                    this.actionsList.setLayoutManager(this.actionsLayoutManager);
                    this.actionAdapter = new ActionListAdapter(this, actions, message);
                    this.actionsList.setAdapter(this.actionAdapter);
                }
            }
        }
        // The image is shown only when meta, its display card and ChatViewUtil.getCardContent are
        // all non-null, but the image itself comes from getDisplayCard().getImage() and is loaded
        // through ImageLoader.
        if (message.getMeta() == null || message.getMeta().getDisplayCard() == null || ChatViewUtil.getCardContent(message) == null) {
            this.cardImage.setVisibility(8);
        } else {
            ImageView imageView = this.cardImage;
            imageView.setVisibility(0);
            ImageLoader.load(imageView, message.getMeta().getDisplayCard().getImage(), 10.0f);
        }
        // The image click listener is set on every bind, whether or not the image is visible.
        this.cardImage.setOnClickListener(new ChatClickListener(13, this, message));
    }
}
