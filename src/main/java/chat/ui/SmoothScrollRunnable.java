/*
 * Provides a Runnable that carries out the later steps of the scroll sequence ScrollRunnable
 * starts, chosen by phase. Phase 0 scrolls by distance, negated when not reverse, and posts itself
 * again as phase 2. Phases 1 and 2 call j0 with the distance, negated when reverse, and then
 * attach a ScrollUntilVisibleListener for step. The delayed path therefore runs phase 0 then phase
 * 2, and the direct path runs phase 1 alone.
 */
package chat.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ScrollCallback;

public final class SmoothScrollRunnable implements Runnable {
    public final int phase;
    public final int distance;
    public final LinearLayoutManager layoutManager;
    public final ScrollCallback listener;
    public final RecyclerView recycler;
    public final boolean reverse;
    public final int step;

    public SmoothScrollRunnable(int i2, RecyclerView rv, boolean z, LinearLayoutManager llm, int i3, ScrollCallback listener, int i4) {
        this.phase = i4;
        this.distance = i2;
        this.recycler = rv;
        this.reverse = z;
        this.layoutManager = llm;
        this.step = i3;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Any phase other than 0 or 1 takes the default branch, which does the same as phase 1.
        switch (this.phase) {
            case 0:
                int i = this.distance;
                boolean direction = this.reverse;
                if (!direction) {
                    // Example: distance 40 with reverse false scrolls by -40 here, whereas in
                    // phases 1 and 2 reverse true passes -40 to j0.
                    i = -i;
                }
                RecyclerView observer = this.recycler;
                observer.scrollBy(0, i);
                observer.post(new SmoothScrollRunnable(this.distance, observer, direction, this.layoutManager, this.step, this.listener, 2));
                return;
            case 1:
                int adjust1 = this.distance;
                boolean direction1 = this.reverse;
                if (direction1) {
                    adjust1 = -adjust1;
                }
                RecyclerView observer1 = this.recycler;
                observer1.j0(0, adjust1, false);
                // The listener gets step as its position, along with the layout manager and
                // callback passed on from ScrollRunnable.
                observer1.j(new ScrollUntilVisibleListener(this.layoutManager, this.step, this.listener));
                return;
            default:
                int adjust2 = this.distance;
                boolean direction2 = this.reverse;
                if (direction2) {
                    adjust2 = -adjust2;
                }
                RecyclerView observer2 = this.recycler;
                observer2.j0(0, adjust2, false);
                observer2.j(new ScrollUntilVisibleListener(this.layoutManager, this.step, this.listener));
                return;
        }
    }
}
