/*
 * Lists one card element's actions as rows, padding with blank rows first so every element in the
 * card shows DisplayCardHolder2.maxActionCount rows. URL actions get a UrlActionClickListener.
 * Client actions look up their progress in the shared ClientActionStore.stateMaps, where an entry
 * matches only when message id, element id, client action name, label and action name all agree. A
 * pending entry shows a spinner in place of the label. A finished entry shows its status message
 * once and is then removed from the store. When a client action's timer ends, onFinish marks the
 * matching entry as timed out and asks the card's element adapter to refresh.
 */
package app.chat.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.DrawableUtils;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import clientaction.ClientActionState;
import config.ChatGlobals;
import listeners.BaseAdapter;
import listeners.BaseViewHolder;
import store.ClientActionStore;
import views.ChatViewUtil;

public final class CardActionAdapter extends BaseAdapter implements LoaderTimerListener {
    /**
     * Card holder that supplies the card-wide row count and, in onFinish, the element adapter to
     * refresh.
     */
    public final DisplayCardHolder2 card;

    public final String elementId;

    /**
     * Actions shown for this element, in display order after the blank padding rows.
     */
    public final List actions;

    public final Message message;

    public CardActionAdapter(DisplayCardHolder2 card, String elementId, List actions, Message message) {
        this.card = card;
        this.elementId = elementId;
        this.actions = actions;
        this.message = message;
    }

    // Drops the stored state matching this action and, unless removeOnly is set, stores the given one instead.
    public static void replaceActionState(Hashtable hashtable, Message message, String elementId, String name, String label, String clientActionName, boolean removeOnly) {
        // Scans every stored map for an entry under this message id whose four identifying fields
        // match; only the first match is touched.
        ArrayList<Hashtable<String, ClientActionState>> stateMaps = ClientActionStore.stateMaps;
        for (int i = 0; i < stateMaps.size(); i++) {
            Hashtable<String, ClientActionState> storedMap = stateMaps.get(i);
            if (storedMap != null) {
                ClientActionState clientActionState = storedMap.get(message.getId());
                if (clientActionState != null && clientActionState.elementId.equals(elementId) && clientActionState.clientActionName.equals(clientActionName) && clientActionState.label.equals(label) && clientActionState.actionName.equals(name)) {
                    // Removing at i and returning at once keeps the loop from walking the shifted
                    // list; any replacement goes to the end of the list, not back into slot i.
                    stateMaps.remove(i);
                    if (!removeOnly) {
                        stateMaps.add(hashtable);
                    }
                    ClientActionStore.stateMaps = stateMaps;
                    return;
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        // The row count is the card-wide maximum rather than this list's size, so elements with
        // fewer actions get as many rows as the one with the most; a null list gives zero rows.
        List list = this.actions;
        if (list == null) {
            return 0;
        }
        return this.card.maxActionCount;
    }

    @Override
    public final void bindViewHolder(BaseViewHolder baseViewHolder, int position) {
        SpinnerHolder spinnerHolder = (SpinnerHolder) baseViewHolder;
        DisplayCardHolder2 card = this.card;
        Message message = this.message;
        List list = this.actions;
        try {
            int adapterPosition = spinnerHolder.getAdapterPosition();
            View progressBar = spinnerHolder.progressBar;
            TextView textView = spinnerHolder.actionText;
            int maxActionCount = card.maxActionCount;
            // Rows before the first action only pad the list to the card with the most actions.
            boolean isActionRow = adapterPosition >= maxActionCount - list.size();
            View space = spinnerHolder.space;
            LinearLayout linearLayout = spinnerHolder.container;
            // Padding rows are cleared fully, including the click listener and the spacer, because
            // a recycled holder may still carry an action's text and listener.
            if (!isActionRow) {
                textView.setText("");
                progressBar.setVisibility(8);
                linearLayout.setOnClickListener(null);
                space.setVisibility(8);
                linearLayout.setBackgroundColor(DrawableUtils.getColor(linearLayout.getContext(), R.attr.siq_chatbubble_operator_widgetbgcolor));
                return;
            }
            // Maps the row back to an action by subtracting the padding count. Example:
            // maxActionCount 3 and 2 actions give one padding row, so position 1 reads action 0
            // and position 2 reads action 1.
            Message.Meta.DisplayCard.Action action = (Message.Meta.DisplayCard.Action) list.get(position - (card.maxActionCount - list.size()));
            String label = action.getLabel();
            String name = action.getName();
            String elementId = this.elementId;
            textView.setText(label);
            textView.setVisibility(0);
            textView.setTextColor(DrawableUtils.getColor(textView.getContext(), R.attr.siq_chatbubble_operator_listcolor));
            // The spinner starts hidden; only a pending client-action state below turns it back
            // on.
            progressBar.setVisibility(8);
            if ("url".equalsIgnoreCase(action.getType())) {
                linearLayout.setOnClickListener(new UrlActionClickListener(action));
            } else if ("client_action".equalsIgnoreCase(action.getType())) {
                String clientActionName = action.getClientActionName();
                ArrayList<Hashtable<String, ClientActionState>> stateMaps = ClientActionStore.stateMaps;
                if (stateMaps != null && stateMaps.size() > 0) {
                    for (int i = 0; i < stateMaps.size(); i++) {
                        Hashtable<String, ClientActionState> hashtable = stateMaps.get(i);
                        if (hashtable != null) {
                            ClientActionState clientActionState = hashtable.get(message.getId());
                            if (clientActionState != null && clientActionState.elementId.equals(elementId) && clientActionState.clientActionName.equals(clientActionName) && clientActionState.label.equals(label) && clientActionState.actionName.equals(name)) {
                                // A non-null status means the action finished: its message is
                                // shown, with the literal "Timeout" swapped for the localized
                                // timeout string, and colored by outcome.
                                if (clientActionState.status != null) {
                                    textView.setVisibility(0);
                                    String statusMessage = clientActionState.statusMessage;
                                    if (statusMessage != null) {
                                        if (statusMessage.equalsIgnoreCase("Timeout")) {
                                            textView.setText(textView.getContext().getResources().getString(R.string.salesiq_clientaction_timeout));
                                        } else {
                                            textView.setText(clientActionState.statusMessage);
                                        }
                                        if (clientActionState.status.equalsIgnoreCase("success")) {
                                            // Success uses one fixed text color, failure and
                                            // timeout share another, and any other status keeps
                                            // the list color set earlier.
                                            textView.setTextColor(-16711936);
                                        } else if (clientActionState.status.equalsIgnoreCase("failure") || clientActionState.status.equalsIgnoreCase("timeout")) {
                                            textView.setTextColor(-65536);
                                        }
                                    }
                                    // With removeOnly true, the cleared map built here is never
                                    // stored; the matching entry is only removed, so the status
                                    // shows on this bind and a later bind finds no match and shows
                                    // the plain label.
                                    ClientActionState clearedState = new ClientActionState(message.getId(), elementId, name, label, clientActionName, null, null, null);
                                    Hashtable clearedMap = new Hashtable();
                                    clearedMap.put(message.getId(), clearedState);
                                    replaceActionState(clearedMap, this.message, elementId, name, label, clientActionName, true);
                                    break;
                                }
                                // A matching entry with no status yet means the action is still
                                // running, so the spinner takes the label's place.
                                progressBar.setVisibility(0);
                                textView.setVisibility(8);
                                break;
                            }
                            // A map that does not match keeps the spinner hidden, and the scan
                            // goes on.
                            progressBar.setVisibility(8);
                        }
                    }
                }
                // The listener is attached whether the action is idle, pending or just finished.
                linearLayout.setOnClickListener(new ClientActionClickListener(this, elementId, clientActionName, label, name));
            }
            // The spacer separates rows, so only the last row drops it.
            if (position == getItemCount() - 1) {
                space.setVisibility(8);
            } else {
                space.setVisibility(0);
            }
        } catch (Exception e) {
            // Any failure while binding is logged, and the row keeps whatever was set before the
            // failure.
            LiveChatUtil.log(e);
        }
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = ChatViewUtil.inflate(viewGroup, R.layout.siq_chatlist_cardactions, viewGroup, false);
        // Views are looked up once per holder here; bindViewHolder only reads these fields.
        SpinnerHolder spinnerHolder = new SpinnerHolder(inflate);
        spinnerHolder.container = (LinearLayout) inflate.findViewById(R.id.container);
        spinnerHolder.actionText = (TextView) inflate.findViewById(R.id.action_text);
        spinnerHolder.actionText.setTypeface(ChatGlobals.primaryTypeface);
        spinnerHolder.space = inflate.findViewById(R.id.space);
        spinnerHolder.progressBar = (ProgressBar) inflate.findViewById(R.id.progressbar);
        return spinnerHolder;
    }

    @Override
    public final void onTick(int i) {
    }

    @Override
    public final void onFinish(ClientActionState clientActionState) {
        // Both fields are set: status picks the failure color, and statusMessage "Timeout" is what
        // bindViewHolder swaps for the localized text.
        clientActionState.status = "timeout";
        clientActionState.statusMessage = "Timeout";
        Hashtable hashtable = new Hashtable();
        String messageId = clientActionState.messageId;
        hashtable.put(messageId, clientActionState);
        ArrayList<Hashtable<String, ClientActionState>> stateMaps = ClientActionStore.stateMaps;
        if (stateMaps != null) {
            // Uses the same five-field match as replaceActionState; the match is replaced by a new
            // map holding this state, appended at the end of the list. With no match, nothing is
            // stored.
            for (int i = 0; i < stateMaps.size(); i++) {
                Hashtable<String, ClientActionState> storedMap = stateMaps.get(i);
                if (storedMap != null) {
                    ClientActionState storedState = storedMap.get(messageId);
                    if (storedState != null && storedState.elementId.equals(clientActionState.elementId) && storedState.clientActionName.equals(clientActionState.clientActionName) && storedState.label.equals(clientActionState.label) && storedState.actionName.equals(clientActionState.actionName)) {
                        stateMaps.remove(i);
                        stateMaps.add(hashtable);
                        ClientActionStore.stateMaps = stateMaps;
                        break;
                    }
                }
            }
        }
        // The refresh goes through the card's element adapter, whose bindViewHolder builds fresh
        // action adapters that read the updated store.
        this.card.elementAdapter.notifyChanged();
    }
}
