/*
 * Handles a click on a card action by first checking stored client-action records. Each entry of
 * ClientActionStore.entries is a table keyed by message id. The click returns early when the
 * record for the adapter's message matches all four of this listener's name, type, category and
 * value.
 */
package app.chat.cards;

import android.view.View;

import actionstore.ClientActionStore;
import clientactions.ClientActionRegistry;
import clientactions.ClientActionState;

import java.util.ArrayList;
import java.util.Hashtable;

public final class ActionClickListener implements View.OnClickListener {
    public final CardActionAdapter adapter;
    public final String name;
    public final String type;
    public final String category;
    public final String value;

    public ActionClickListener(CardActionAdapter cardActionAdapter, String str, String str2, String str3, String str4) {
        this.adapter = cardActionAdapter;
        this.name = str;
        this.type = str2;
        this.category = str3;
        this.value = str4;
    }

    @Override
    public final void onClick(View view) {
        ArrayList arrayList = ClientActionStore.entries;
        // A null or empty store skips the search entirely.
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                Hashtable hashtable = (Hashtable) arrayList.get(i);
                if (hashtable != null) {
                    ClientActionState clientActionState = (ClientActionState) hashtable.get(this.adapter.message.getId());
                    // Comparison uses equals on the stored state's fields, so all four strings
                    // must match exactly, case included.
                    if (clientActionState != null && clientActionState.name.equals(this.name) && clientActionState.type.equals(this.type) && clientActionState.category.equals(this.category) && clientActionState.value.equals(this.value)) {
                        return;
                    }
                }
            }
        }
        ArrayList arrayList2 = ClientActionRegistry.names;
    }
}
