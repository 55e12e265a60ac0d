/*
 * Provides a Runnable with two behaviours, chosen by kind, which each constructor fixes. Kind 0
 * jumps a RecyclerView to a position and attaches a ScrollUntilVisibleListener for that position.
 * Kind 1 runs a network-dependent step for an item on a k7.h_2 worker and always runs the supplied
 * Runnable afterwards. The three target fields are typed as Object so both forms can share them.
 */
package chat.ui;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ScrollCallback;

public final class DeferredRetryRunnable implements Runnable {
    /**
     * Set to 0 by the RecyclerView constructor and 1 by the worker constructor; run treats any
     * non-zero value as the worker case.
     */
    public final int kind;
    public final Object target1;
    /**
     * This is the scroll position for kind 0 and the item index for kind 1.
     */
    public final int target2;
    public final Object target3;
    public final Object callback;

    public DeferredRetryRunnable(RecyclerView recyclerView, int i2, LinearLayoutManager linearLayoutManager, ScrollCallback scrollCallback) {
        this.kind = 0;
        this.target1 = recyclerView;
        this.target2 = i2;
        this.target3 = linearLayoutManager;
        this.callback = scrollCallback;
    }

    public DeferredRetryRunnable(k7.h_2 worker, e7.i_2 item, int i2, Runnable runnable) {
        this.kind = 1;
        this.target1 = worker;
        this.target3 = item;
        this.target2 = i2;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RecyclerView recyclerView = (RecyclerView) this.target1;
                int i2 = this.target2;
                recyclerView.k0(i2);
                // The listener gets the layout manager, the same position and the scroll callback.
                recyclerView.j(new ScrollUntilVisibleListener((LinearLayoutManager) this.target3, i2, (ScrollCallback) this.callback));
                return;
            default:
                e7.i_2 item = (e7.i_2) this.target3;
                int item2 = this.target2;
                Runnable runnable = (Runnable) this.callback;
                k7.h_2 worker = (k7.h_2) this.target1;
                m7.c_2 guard = worker.f;
                try {
                    ((l7.i_2) guard).B(new app.chat.cards.I0_2(worker.c, 3));
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) worker.a.getSystemService("connectivity")).getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        worker.a(item, item2);
                        return;
                    } else {
                        ((l7.i_2) guard).B(new E2.x_2(worker, item, item2));
                        return;
                    }
                } catch (m7.a_2 unused) {
                    // When m7.a_2 is thrown, worker.d.a gets the index plus one and false; for
                    // example, index 2 becomes 3.
                    worker.d.a(item, item2 + 1, false);
                    return;
                } finally {
                    // Runs the callback on every path, including both early returns, the m7.a_2
                    // case and any other exception as it propagates.
                    runnable.run();
                }
        }
    }
}
