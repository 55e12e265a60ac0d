/*
 * Provides a Runnable that scrolls a RecyclerView at once with scrollBy, then posts a
 * SmoothScrollRunnable to carry on. When smoothScrollDelay is set, it scrolls by that amount,
 * negated when reverse, and posts phase 0. When it is null, it scrolls by offset, negated when not
 * reverse, and posts phase 1. position, the layout manager and the listener are only passed on to
 * the next step.
 */
package chat.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ScrollCallback;

public final class ScrollRunnable implements Runnable {
    public final int offset;
    public final LinearLayoutManager layoutManager;
    public final ScrollCallback listener;
    public final RecyclerView recycler;
    public final boolean reverse;
    public final Integer smoothScrollDelay;
    public final int position;

    public ScrollRunnable(Integer num, RecyclerView rv, boolean z, int i2, LinearLayoutManager llm, int i3, ScrollCallback listener) {
        this.smoothScrollDelay = num;
        this.recycler = rv;
        this.reverse = z;
        this.offset = i2;
        this.layoutManager = llm;
        this.position = i3;
        this.listener = listener;
    }

    @Override
    public final void run() {
        LinearLayoutManager lastVisiblePendingIndex = this.layoutManager;
        Integer targetOffset = this.smoothScrollDelay;
        RecyclerView observer = this.recycler;
        boolean direction = this.reverse;
        int distance = this.offset;
        int steps = this.position;
        ScrollCallback listener = this.listener;
        // Example: delay 40 with reverse true scrolls by -40 and posts phase 0. A null delay with
        // offset 40 and reverse true scrolls by +40 and posts phase 1.
        if (targetOffset != null) {
            if (direction) {
                observer.scrollBy(0, -targetOffset.intValue());
            } else {
                observer.scrollBy(0, targetOffset.intValue());
            }
            // Posting puts the next step behind the message being handled now, so it runs after
            // this scroll has been applied.
            observer.post(new SmoothScrollRunnable(distance, observer, direction, lastVisiblePendingIndex, steps, listener, 0));
            return;
        }
        if (direction) {
            int i = distance;
            observer.scrollBy(0, i);
        } else {
            observer.scrollBy(0, -distance);
        }
        observer.post(new SmoothScrollRunnable(distance, observer, direction, lastVisiblePendingIndex, steps, listener, 1));
    }

}
