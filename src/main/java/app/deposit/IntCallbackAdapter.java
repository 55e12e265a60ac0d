/*
 * Receives one Integer, casts target to q0_2 and calls z with the unboxed value, then returns
 * Unit.
 */
package app.deposit;

import c0.e0_2;
import c0.q0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntCallbackAdapter implements Function1 {
    public final int kind;
    public final e0_2 target;

    /**
     * Parameters arrive as (target, kind), the reverse of the field order.
     */
    public IntCallbackAdapter(e0_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A null argument or one that is not an Integer throws before z is reached.
     */
    @Override
    public final Object invoke(Object o) {
        // Every kind writes the received int into the target state.
        switch (kind) {
            case 0:
                ((q0_2) target).z(((Integer) o).intValue());
                return Unit.INSTANCE;
            default:
                ((q0_2) target).z(((Integer) o).intValue());
                return Unit.INSTANCE;
        }
    }
}
