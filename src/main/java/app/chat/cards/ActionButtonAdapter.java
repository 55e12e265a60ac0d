/*
 * Renders the action buttons of a display card as rows and keeps client action progress in the
 * shared list ClientActionStore.actionStates. Each entry of that list is a Hashtable keyed by
 * message id, and its ClientActionState matches a row only when client action name, label and name
 * all agree. e() reads that state to show a plain label, a status text or a loader. onFinish marks
 * a matching entry as timed out and moves it to the end of the list, and updateActionState drops
 * or replaces an entry. Only url and client_action types get a click listener here.
 */
package app.chat.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.m_2;

import clientaction.ClientActionState;
import config.ChatGlobals;
import listeners.ActionClickDispatcher;
import app.chat.listeners.ClickDispatcher;
import store.ClientActionStore;
import ui.ChatViewUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public final class ActionButtonAdapter extends L3.H_2 implements LoaderTimerListener {

    /**
     * Its currentElementPosition picks the element recorded in a cleared state, and its
     * actionAdapter is called after a timeout.
     */
    public final DisplayCardViewHolder cardHolder;
    /**
     * Actions in display order; a null list yields zero rows.
     */
    public final ArrayList actions;
    public final Message.Meta.DisplayCard displayCard;
    public final Message message;

    public ActionButtonAdapter(DisplayCardViewHolder displayCardViewHolder, ArrayList arrayList, Message.Meta.DisplayCard displayCard, Message message) {
        this.cardHolder = displayCardViewHolder;
        this.actions = arrayList;
        this.displayCard = displayCard;
        this.message = message;
    }

    /**
     * Removes the first store entry for this message that matches name, label and client action
     * name. When z is false it appends the given hashtable at the end of the list in its place;
     * when z is true the entry is only dropped. Nothing changes when no entry matches. It returns
     * right after the removal, so the shifted indexes are never visited. The store list must be
     * non-null, since its size is read without a check.
     */
    public static void updateActionState(Hashtable hashtable, Message message, String str, String str2, String str3, boolean z) {
        ClientActionState clientActionState;
        ArrayList arrayList = ClientActionStore.actionStates;
        for (int i = 0; i < arrayList.size(); i++) {
            Hashtable hashtable2 = (Hashtable) arrayList.get(i);
            if (hashtable2 != null && (clientActionState = (ClientActionState) hashtable2.get(message.getId())) != null && clientActionState.clientActionName.equals(str3) && clientActionState.label.equals(str2) && clientActionState.name.equals(str)) {
                arrayList.remove(i);
                if (!z) {
                    arrayList.add(hashtable);
                }
                ClientActionStore.actionStates = arrayList;
                return;
            }
        }
    }

    @Override
    public final int a() {
        ArrayList arrayList = this.actions;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final void e(L3.g0_2 baseViewHolder, int i) {
        ClientActionState clientActionState;
        ActionButtonViewHolder actionViewHolder = (ActionButtonViewHolder) baseViewHolder;
        Message.Meta.DisplayCard displayCard = this.displayCard;
        Message message = this.message;
        ArrayList arrayList = this.actions;
        Message.Meta.DisplayCard.Element element = null;
        try {
            Message.Meta.DisplayCard.Action action = (Message.Meta.DisplayCard.Action) arrayList.get(i);
            String label = action.getLabel();
            String name = action.getName();
            if (displayCard.getElements() != null) {
                // The element only feeds the cleared state built below; without elements it stays
                // null and that step is skipped.
                element = (Message.Meta.DisplayCard.Element) displayCard.getElements().get(this.cardHolder.currentElementPosition);
            }
            TextView textView = actionViewHolder.label;
            ProgressBar progressBar = actionViewHolder.progressBar;
            textView.setText(label);
            textView.setVisibility(0);
            textView.setTextColor(m_2.g(textView.getContext(), 2130968848));
            progressBar.setVisibility(8);
            boolean equalsIgnoreCase = action.getType().equalsIgnoreCase("url");
            LinearLayout linearLayout = actionViewHolder.container;
            if (equalsIgnoreCase) {
                String link = action.getLink();
                linearLayout.setOnClickListener(new ClickDispatcher(link, 7));
            } else if (action.getType().equalsIgnoreCase("client_action")) {
                String clientActionName = action.getClientActionName();
                ArrayList arrayList2 = ClientActionStore.actionStates;
                // The first entry that matches this message and action on all three keys decides
                // the row and ends the scan.
                if (arrayList2 != null && arrayList2.size() > 0) {
                    for (int i3 = 0; i3 < arrayList2.size(); i3++) {
                        Hashtable hashtable2 = (Hashtable) arrayList2.get(i3);
                        if (hashtable2 != null) {
                            clientActionState = (ClientActionState) hashtable2.get(message.getId());
                            if (clientActionState != null && clientActionState.clientActionName.equals(clientActionName) && clientActionState.label.equals(label) && clientActionState.name.equals(name)) {
                                // A non-null status means the action has finished, so the label
                                // shows its status message, coloured by outcome. Example: onFinish
                                // stores status "timeout" with message "Timeout", so the row shows
                                // a string resource in the failure colour.
                                if (clientActionState.status != null) {
                                    textView.setVisibility(0);
                                    String str = clientActionState.statusMessage;
                                    if (str != null) {
                                        if (str.equalsIgnoreCase("Timeout")) {
                                            textView.setText(textView.getContext().getResources().getString(2131951939));
                                        } else {
                                            textView.setText(clientActionState.statusMessage);
                                        }
                                        if (clientActionState.status.equalsIgnoreCase("success")) {
                                            textView.setTextColor(-16711936);
                                        } else if (clientActionState.status.equalsIgnoreCase("failure") || clientActionState.status.equalsIgnoreCase("timeout")) {
                                            textView.setTextColor(-65536);
                                        }
                                    }
                                    // Passing true removes the finished entry, so the status
                                    // appears on this bind and the next bind falls back to the
                                    // plain label.
                                    if (element != null) {
                                        ClientActionState clientActionState2 = new ClientActionState(message.getId(), element.getId(), name, label, clientActionName, null, null, null);
                                        Hashtable hashtable = new Hashtable();
                                        hashtable.put(message.getId(), clientActionState2);
                                        updateActionState(hashtable, this.message, name, label, clientActionName, true);
                                    }
                                    break;
                                }
                                // The action is still running: show the loader instead of the label.
                                progressBar.setVisibility(0);
                                textView.setVisibility(8);
                                break;
                            }
                            // This entry is for another row, so the loader stays hidden and the
                            // scan goes on.
                            progressBar.setVisibility(8);
                        }
                    }
                }
                linearLayout.setOnClickListener(new ActionClickDispatcher(3, this, clientActionName, label, name));
            }
            // The separator is hidden only under the last row: with 3 actions, rows 0 and 1 show
            // it and row 2 does not.
            int itemCount = a() - 1;
            View view = actionViewHolder.separator;
            if (i == itemCount) {
                view.setVisibility(8);
            } else {
                view.setVisibility(0);
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }

    @Override
    public final L3.g0_2 g(ViewGroup viewGroup, int i) {
        View view = ChatViewUtil.inflate(viewGroup, 2131558648, viewGroup, false);
        ActionButtonViewHolder actionViewHolder = new ActionButtonViewHolder(view);
        actionViewHolder.container = (LinearLayout) view.findViewById(2131362495);
        actionViewHolder.label = (TextView) view.findViewById(2131362491);
        actionViewHolder.label.setTypeface(ChatGlobals.typeface);
        actionViewHolder.separator = view.findViewById(2131362493);
        actionViewHolder.progressBar = (ProgressBar) view.findViewById(2131362492);
        return actionViewHolder;
    }

    @Override // com.zoho.livechat.android.listeners.LoaderTimerListener
    public final void onFinish(ClientActionState clientActionState) {
        clientActionState.status = "timeout";
        clientActionState.statusMessage = "Timeout";
        Hashtable hashtable = new Hashtable();
        hashtable.put(clientActionState.messageId, clientActionState);
        ArrayList arrayList = ClientActionStore.actionStates;
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                Hashtable hashtable2 = (Hashtable) arrayList.get(i);
                if (hashtable2 != null) {
                    ClientActionState clientActionState2 = (ClientActionState) hashtable2.get(clientActionState.messageId);
                    if (clientActionState2 != null && clientActionState2.clientActionName.equals(clientActionState.clientActionName) && clientActionState2.label.equals(clientActionState.label) && clientActionState2.name.equals(clientActionState.name)) {
                        arrayList.remove(i);
                        arrayList.add(hashtable);
                        break;
                    }
                }
            }
        }
        ClientActionStore.actionStates = arrayList;
        this.cardHolder.actionAdapter.d();
    }

    @Override // com.zoho.livechat.android.listeners.LoaderTimerListener
    public final void onTick(int i) {
    }
}
