/*
 * Opens an InputCardFragment for the holder's current message, passing the message meta serialised
 * with Gson under the key "data".
 */
package app.chat.cards;

import android.os.Bundle;

import input.InputCardFragment;
import json.GsonHolder;
import util.CallbackDispatcher;

public final class OpenCardDataRunnable implements Runnable {

    public final InputCardMessageHolder holder;

    public OpenCardDataRunnable(InputCardMessageHolder inputCardMessageHolder) {
        this.holder = inputCardMessageHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The fragment manager comes from the reply layout's context cast to j.h_2, so a context
        // of another type throws ClassCastException. The fragment's callback is a
        // CallbackDispatcher built around this runnable.
        InputCardMessageHolder inputCardMessageHolder = this.holder;
        androidx.fragment.app.H_2 fragmentManager = ((j.h_2) inputCardMessageHolder.replyLayout.getContext()).q();
        InputCardFragment fragment = new InputCardFragment();
        fragment.callback = new CallbackDispatcher(this, 29);
        Bundle bundle = new Bundle();
        bundle.putString("data", GsonHolder.gson.toJson(inputCardMessageHolder.currentMessage.getMeta()));
        fragment.i0(bundle);
        // Shows the card form above the activity content and keeps it on the back stack.
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        transaction.f(android.R.id.content, fragment, null, 1);
        transaction.c(null);
        transaction.e(true);
    }
}
