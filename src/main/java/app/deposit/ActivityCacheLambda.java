/*
 * Holds the arguments of one ComposeSections.sizedActivitySection call and repeats that call each
 * time it is invoked with two arguments, returning Unit. The fields are fixed at construction, so
 * every invocation forwards the same size, weight, activity, callbacks and flags.
 */
package app.deposit;

import app.sections.ComposeSections;

import com.talleren.data.model.response.data.DepositActivityCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActivityCacheLambda implements Function2 {
    public final int size;
    public final float weight;
    public final DepositActivityCache activity;
    public final Function1 onChange;
    public final Function2 content;
    public final int changedFlags;

    public ActivityCacheLambda(int size, float weight, DepositActivityCache activity, Function1 onChange, Function2 content, int changedFlags) {
        this.size = size;
        this.weight = weight;
        this.activity = activity;
        this.onChange = onChange;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The second argument must be a non-null Integer or the cast and getClass call that follow
        // throw; its value is otherwise ignored.
        c0.l composer = (c0.l) o;
        ((Integer) o2).getClass();
        // The low bit is always set first, so changedFlags 6 is passed as F(7) and changedFlags 0
        // as F(1).
        int changed = c0.b_2.F(changedFlags | 1);
        ComposeSections.sizedActivitySection(size, weight, activity, onChange, content, composer, changed);
        return Unit.INSTANCE;
    }
}
