/*
 * Binds a display-card message: its text content, then a list of card elements driven by
 * CardElementAdapter. Before creating the adapter it computes maxActionCount, the most actions any
 * single element will show. CardActionAdapter uses that number as every element's row count, so
 * all elements get the same number of rows.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.List;

import chat.ui.ChatFragment;
import clientaction.ClientActionRegistry;
import app.chat.messages.ChatLayoutConfig;

public final class DisplayCardHolder2 extends ChatCardHolder {
    public CardElementAdapter elementAdapter;

    public int maxActionCount;

    public ChatFragment listener;

    @Override
    public final void bindMessage(SalesIQChat salesIQChat, Message message) {
        super.bindMessage(salesIQChat, message);
        ChatLayoutConfig.bindText(getContentView(), message.getContent(), message, getLinkHandler());
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            List<Message.Meta.DisplayCard.Element> elements = message.getMeta().getDisplayCard().getElements();
            if (elements != null && elements.size() > 0) {
                // Reset on every bind, since the holder may have held another message. Example:
                // elements showing 2 and 3 actions give 3.
                this.maxActionCount = 0;
                for (int i = 0; i < elements.size(); i++) {
                    ArrayList<Message.Meta.DisplayCard.Action> actions = (ArrayList) elements.get(i).getActions();
                    if (actions != null) {
                        int shownCount = 0;
                        for (int j = 0; j < actions.size(); j++) {
                            Message.Meta.DisplayCard.Action action = actions.get(j);
                            // Counts an action unless it is a client action whose name is missing
                            // from ClientActionRegistry.names, matching the filter
                            // CardElementAdapter applies later.
                            if (!"client_action".equalsIgnoreCase(LiveChatUtil.getString(action.getType())) || ClientActionRegistry.names.contains(action.getClientActionName())) {
                                shownCount++;
                            }
                        }
                        if (this.maxActionCount < shownCount) {
                            this.maxActionCount = shownCount;
                        }
                    }
                }
                getElementsView().setVisibility(0);
                // Kept in a field so CardActionAdapter.onFinish can ask this adapter to refresh.
                this.elementAdapter = new CardElementAdapter(this, elements, message);
                getElementsView().setAdapter(this.elementAdapter);
                this.elementAdapter.notifyChanged();
                return;
            }
            // Hidden when the element list is empty or null; when meta or the display card is
            // missing, the list's visibility is left as it was.
            getElementsView().setVisibility(8);
        }
    }

    public DisplayCardHolder2(View view) {
        super(view);
    }
}
