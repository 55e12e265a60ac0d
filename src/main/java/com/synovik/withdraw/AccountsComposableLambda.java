/*
 * Defers rendering one account item, bank or GCash, until it is called with the two Function2
 * arguments. The constructor captures the accounts, the callback and flags. invoke forwards them
 * unchanged, then adds the cast first argument and the unboxed second.
 */
package com.synovik.withdraw;

import com.talleren.data.model.response.Accounts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AccountsComposableLambda implements Function2 {
    public final Function0 onAction;
    public final int flags;
    public final Accounts accounts;
    // Selects which screen this composable lambda renders.
    public final int kind;
    /**
     * The third argument is flags and the last is kind. For example, (accounts, f, 5, 0) renders a
     * bank item with flags 5, and any kind other than 0 renders a GCash item.
     */
    public AccountsComposableLambda(Accounts accounts, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.accounts = accounts;
        this.onAction = function0;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object obj) {
        switch (this.kind) {
            case 0:
                c0.l composer = (c0.l) p1;
                int intValue = ((Integer) obj).intValue();
                return BankAccountScreenKt.renderBankAccountItem(this.accounts, this.onAction, this.flags, composer, intValue);
            default:
                c0.l composer2 = (c0.l) p1;
                int intValue2 = ((Integer) obj).intValue();
                return GCashScreenKt.invokeAccountItem(this.accounts, this.onAction, this.flags, composer2, intValue2);
        }
    }
}
