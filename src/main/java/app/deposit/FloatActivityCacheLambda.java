/*
 * Captures the arguments of one ComposeSections.weightedActivitySection call and repeats it,
 * returning Unit, whenever it is invoked with two arguments. It carries a weight but no size, and
 * its fields never change after construction.
 */
package app.deposit;

import app.sections.ComposeSections;

import com.talleren.data.model.response.data.DepositActivityCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FloatActivityCacheLambda implements Function2 {
    public final float weight;
    public final DepositActivityCache activity;
    public final Function1 onChange;
    public final Function2 content;
    public final int changedFlags;

    public FloatActivityCacheLambda(float weight, DepositActivityCache activity, Function1 onChange, Function2 content, int changedFlags) {
        this.weight = weight;
        this.activity = activity;
        this.onChange = onChange;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The second argument is only checked for being a non-null Integer; its value never
        // reaches the section call.
        c0.l composer = (c0.l) o;
        ((Integer) o2).getClass();
        // The low bit is forced on, so changedFlags 4 becomes F(5).
        int changed = c0.b_2.F(changedFlags | 1);
        ComposeSections.weightedActivitySection(weight, activity, onChange, content, composer, changed);
        return Unit.INSTANCE;
    }
}
