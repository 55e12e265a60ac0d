/*
 * Renders a DepositConfig through one of three DialogSections functions picked by kind, returning
 * Unit. Each branch checks that the second argument is a non-null Integer, ignores its value, and
 * passes c0.b_2.F of changedFlags with the low bit set.
 */
package app.deposit;

import app.config.DepositConfig;
import app.dialogs.DialogSections;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TargetSectionLambda implements Function2 {
    public final int kind;
    public final DepositConfig target;
    public final int changedFlags;

    /**
     * flags is kept as changedFlags; parameters come as (target, flags, kind).
     */
    public TargetSectionLambda(DepositConfig target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.changedFlags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Kind 0 calls configSection, 1 configContent and any other value configDetails;
        // changedFlags 4 reaches each as F(5).
        switch (kind) {
            default: {
                c0.l composer = (c0.l) o;
                ((Integer) o2).intValue();
                int changed = c0.b_2.F(changedFlags | 1);
                DialogSections.configDetails(target, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                c0.l composer = (c0.l) o;
                ((Integer) o2).intValue();
                int changed = c0.b_2.F(changedFlags | 1);
                DialogSections.configContent(target, composer, changed);
                return Unit.INSTANCE;
            }
            case 0: {
                c0.l composer = (c0.l) o;
                ((Integer) o2).intValue();
                int changed = c0.b_2.F(changedFlags | 1);
                DialogSections.configSection(target, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
