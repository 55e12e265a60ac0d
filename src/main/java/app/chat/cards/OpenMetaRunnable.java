/*
 * Opens an ArticleFragment over the host activity's content area. It passes the action message's
 * meta, serialized to JSON under the "data" key, and sets a PickerCallback that points back to
 * this runnable.
 */
package app.chat.cards;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import article.ArticleFragment;
import compat.HostActivity;
import json.GsonHolder;

public final class OpenMetaRunnable implements Runnable {
    public final ActionCardHolder holder;

    public OpenMetaRunnable(ActionCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        FragmentManager fm2 = ((HostActivity) holder.actionView.getContext()).getSupportFragmentManager();

        ArticleFragment articleFragment = new ArticleFragment();
        articleFragment.resultCallback = new PickerCallback(this);
        Bundle extras = new Bundle();
        extras.putString("data", GsonHolder.gson.toJson(holder.message.getMeta()));
        articleFragment.setArguments(extras);

        FragmentTransaction ft = fm2.beginTransaction();
        ft.add(android.R.id.content, articleFragment, null);
        ft.addToBackStack(null);
        // Adding to the back stack lets Back close the fragment; allowing state loss keeps a
        // commit made after the activity saved its state from throwing.
        ft.commitAllowingStateLoss();
    }
}
