/*
 * Captures a scope object, a label, a flag, a long value and two ints. On invoke it forwards them
 * with its own two arguments to one of two functions, both named recomposeVoucherAmount, with
 * identical parameter lists. Kind 0 calls the VoucherAmountKt in this package, and any other kind
 * calls the one in the designsystem games package.
 */
package com.quarevex.rewards.sections;

import kotlin.jvm.functions.Function2;

public final class LayoutCoroutine implements Function2 {
    // Selects which lambda body this instance stands for.
    public final int kind;
    public final E.t_2 scope;
    public final String label;
    public final boolean flag;
    public final long value;
    public final int changed;
    public final int defaults;

    public LayoutCoroutine(E.t_2 scope, String label, boolean flag, long value, int changed, int defaults,
            int kind) {
        this.kind = kind;
        this.scope = scope;
        this.label = label;
        this.flag = flag;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    // The unqualified name resolves to the class in this same package, since
                    // nothing imports another VoucherAmountKt.
                    return VoucherAmountKt.recomposeVoucherAmount(scope, label, flag, value, changed, defaults,
                            composer, intValue);
                }
            default:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    // The full package prefix is required here; without it this line would resolve
                    // to the same-package class and both branches would call the same function.
                    return com.talleren.designsystem.components.games.VoucherAmountKt.recomposeVoucherAmount(scope, label,
                            flag, value, changed, defaults, composer, intValue);
                }
        }
    }
}
