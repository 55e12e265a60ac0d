/*
 * Backs a display card's action buttons in a RecyclerView, one row per entry in the given action
 * list. Rows for url actions open their link. Rows for client actions look up their progress in
 * the shared ClientActionStore.clientActions list, whose entries map a message id to a
 * ClientActionState and are matched by client action name, label and name. A matching entry
 * without a status shows a spinner. A matching entry with a status shows its message in a status
 * colour and is then removed from the cache. As a timer listener, onFinish marks the matching
 * entry as timed out and asks the host holder's adapter to redraw.
 */
package app.chat.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.m_2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import actions.ClientActionStore;
import globals.ChatGlobals;
import models.ClientActionState;
import views.ChatViewUtil;

public final class ActionAdapter extends RecyclerView.Adapter implements LoaderTimerListener {

    /**
     * Card actions, cast to Message.Meta.DisplayCard.Action when bound; a null list counts as
     * having no rows.
     */
    public final List actions;
    public final Message message;
    /**
     * Holder that owns the card; onFinish refreshes the adapter held in its adapter field.
     */
    public final DisplayCardHolder3 host;

    public ActionAdapter(DisplayCardHolder3 holder, List actions, Message message) {
        this.host = holder;
        this.actions = actions;
        this.message = message;
    }

    // Removes the cached state of a matching client action, optionally replacing it with the given one
    public static void updateCachedAction(Hashtable<String, ClientActionState> action, Message message, String actionName, String actionLabel, String actionClientName, boolean remove) {
        ArrayList<Hashtable<String, ClientActionState>> actions = ClientActionStore.clientActions;
        // Only the first match is changed. It is removed, and when remove is false the replacement
        // is appended at the end, so the list order changes. The method then returns. With no
        // match, the list stays as it was.
        for (int position = 0; position < actions.size(); position++) {
            Hashtable<String, ClientActionState> hashtable = (Hashtable<String, ClientActionState>) actions.get(position);
            if (hashtable != null) {
                // Each entry is looked up by this message's id, so entries that belong to other
                // messages return null and are skipped.
                ClientActionState action2 = (ClientActionState) hashtable.get(message.getId());
                if (action2 != null && action2.clientActionName.equals(actionClientName) && action2.label.equals(actionLabel) && action2.name.equals(actionName)) {
                    actions.remove(position);
                    if (!remove) {
                        actions.add(action);
                    }
                    ClientActionStore.clientActions = actions;
                    return;
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        List list = this.actions;
        // A null action list gives zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Resets the text, colour, visibility and spinner first, because recycled rows may still show
     * an earlier action's state. Any exception while binding is logged, and the row keeps whatever
     * was set before the failure.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ClientActionViewHolder viewHolder = (ClientActionViewHolder) holder;

        try {

            Message.Meta.DisplayCard.Action action = (Message.Meta.DisplayCard.Action) actions.get(position);

            String label = action.getLabel();
            String name = action.getName();
            String type = action.getType();

            TextView actionText = viewHolder.actionText;
            View progressBar = viewHolder.progressBar;
            actionText.setText(label);
            actionText.setVisibility(View.VISIBLE);
            actionText.setTextColor(m_2.g(actionText.getContext(), 2130968848));
            progressBar.setVisibility(View.GONE);

            boolean isClientAction;

            // Set only for actions of type url (case ignored); these rows get a listener that
            // opens the action's link.
            isClientAction = type.equalsIgnoreCase("url");

            View wrapper = viewHolder.actionLayout;

            if (isClientAction) {
                wrapper.setOnClickListener(new ActionLinkClickListener(action));
            } else if (type.equalsIgnoreCase("client_action")) {

                // Client action: the cache is scanned for an entry under this message id with the
                // same client action name, label and name.
                String clientActionName = action.getClientActionName();

                ArrayList<Hashtable<String, ClientActionState>> clientActionMap = ClientActionStore.clientActions;
                if (clientActionMap != null && clientActionMap.size() > 0) {
                    for (int i = 0; i < clientActionMap.size(); i++) {
                        Hashtable<String, ClientActionState> action1 = (Hashtable<String, ClientActionState>) clientActionMap.get(i);
                        if (action1 != null) {
                            ClientActionState action2 = (ClientActionState) action1.get(this.message.getId());
                            if (action2 != null && action2.clientActionName.equals(clientActionName) && action2.label.equals(label) && action2.name.equals(name)) {
                                // A status replaces the label with the status message. A
                                // statusMessage of Timeout (any case) shows a string resource
                                // instead. Success gets one fixed colour, and failure or timeout
                                // get another. Other statuses keep the default colour, and without
                                // a statusMessage the label stays.
                                if (action2.status != null) {
                                    actionText.setVisibility(View.VISIBLE);
                                    if (action2.statusMessage != null) {
                                        if (action2.statusMessage.equalsIgnoreCase("Timeout")) {
                                            actionText.setText(actionText.getContext().getResources().getString(2131951939));
                                        } else {
                                            actionText.setText(action2.statusMessage);
                                        }

                                        if (action2.status.equalsIgnoreCase("success")) {
                                            actionText.setTextColor(-16711936);
                                        } else if (action2.status.equalsIgnoreCase("failure") || action2.status.equalsIgnoreCase("timeout")) {
                                            actionText.setTextColor(-65536);
                                        }
                                    }

                                    ClientActionState pendingState = new ClientActionState(this.message.getId(), this.message.getId(), name, label, clientActionName, null, null, null);
                                    Hashtable<String, ClientActionState> hashtable = new Hashtable<>();
                                    hashtable.put(this.message.getId(), pendingState);
                                    // Because remove is true, the matching entry is dropped from
                                    // the cache once its status has been shown, so a later bind
                                    // finds nothing and shows the plain label again.
                                    updateCachedAction(hashtable, this.message, name, label, clientActionName, true);

                                    break;
                                } else {
                                    // A matching entry with no status yet shows the spinner in
                                    // place of the text.
                                    progressBar.setVisibility(View.VISIBLE);
                                    actionText.setVisibility(View.GONE);
                                    break;
                                }

                            } else {
                                // Non-matching entries only keep the spinner hidden, and the scan
                                // goes on.
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // The click listener is attached whether or not a cached entry was found.
                wrapper.setOnClickListener(new ClientActionClickListener(this, clientActionName, label, name, 1));
            }

            int totalItems = getItemCount();

            View divider = viewHolder.divider;

            // The last row has no divider. For example, with three actions rows 0 and 1 show it
            // and row 2 hides it.
            if (position == totalItems - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }

    /**
     * Inflates one action row and stores its views in a ClientActionViewHolder, so binding does
     * not look them up again; the action text uses the shared regular typeface.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = ChatViewUtil.inflate(viewGroup, 2131558648, viewGroup, false);

        ClientActionViewHolder viewHolder = new ClientActionViewHolder(view);

        viewHolder.actionLayout = view.findViewById(R.id.actionLayout);

        viewHolder.actionText = view.findViewById(R.id.actionText);
        viewHolder.actionText.setTypeface(ChatGlobals.regularTypeface);

        viewHolder.divider = view.findViewById(R.id.divider);

        viewHolder.progressBar = view.findViewById(R.id.progressBar);

        return viewHolder;
    }

    /**
     * Ticks are ignored; only the finish callback changes state.
     */
    @Override
    public final void onTick(int seconds) {
    }

    // Marks the client action as timed out and refreshes the card's action list
    @Override
    public final void onFinish(ClientActionState clientActionState) {
        // These values make onBindViewHolder show the timeout string resource in the failure
        // colour on the next bind.
        clientActionState.status = "timeout";
        clientActionState.statusMessage = "Timeout";
        Hashtable<String, ClientActionState> clientState = new Hashtable<>();
        clientState.put(clientActionState.messageId, clientActionState);

        ArrayList<Hashtable<String, ClientActionState>> list = ClientActionStore.clientActions;
        if (list != null) {
            // Uses the same match as updateCachedAction. The first entry for this message id with
            // equal client action name, label and name is removed, and the timed-out state is
            // appended at the end. Without a match nothing is cached, but the view is still
            // refreshed.
            for (int i = 0; i < list.size(); i++) {
                Hashtable<String, ClientActionState> actionTable = (Hashtable<String, ClientActionState>) list.get(i);
                if (actionTable != null) {
                    ClientActionState existingAction = (ClientActionState) actionTable.get(clientActionState.messageId);
                    if (existingAction != null && existingAction.clientActionName.equals(clientActionState.clientActionName) && existingAction.label.equals(clientActionState.label) && existingAction.name.equals(clientActionState.name)) {
                        list.remove(i);
                        list.add(clientState);
                        ClientActionStore.clientActions = list;
                        break;
                    }
                }
            }
        }

        // The redraw goes through the host's adapter, and only when it is non-null.
        RecyclerView.Adapter adapter = this.host.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
