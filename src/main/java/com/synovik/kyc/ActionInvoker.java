/*
 * Adapts one stored Function0 to the Function0 interface by routing it, on invoke, to one of ten
 * static handlers in the KYC screen classes. The handler is picked by an integer fixed at
 * construction. The stored action is that handler's only argument, and invoke returns whatever the
 * handler returns.
 */
package com.synovik.kyc;

import kotlin.jvm.functions.Function0;

/** Wraps a zero-arg action so it can serve as a generic click thunk. */
public final class ActionInvoker implements Function0 {
    public final int selector;
    public final Function0 action;

    public ActionInvoker(int i, Function0 function0) {
        this.selector = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 8 each have their own handler. Any other value, including 9, negatives
        // and numbers above 9, takes the default branch.
        switch (this.selector) {
            case 0:
                return KYCScreenKt$KYCScreen$38.runAction(this.action);
            case 1:
                return KYCScreenKt$KYCScreen$39$2$4$1$1$2.runCallback(this.action);
            case 2:
                return KYCScreenV2Kt$KYCScreenV2$10.runFirstAction(this.action);
            case 3:
                return KYCScreenV2Kt$KYCScreenV2$10.runSecondAction(this.action);
            case 4:
                return KYCScreenV2Kt$KYCScreenV2$10.runThirdAction(this.action);
            case 5:
                return KYCScreenV2Kt$KYCScreenV2$9.runAction(this.action);
            case 6:
                return KYCScreenKt.invokeCallback(this.action);
            case 7:
                return KYCScreenV2Kt.invokeCallback(this.action);
            case 8:
                return ZOLOZIdConfigScreenKt.invokeFirstCallback(this.action);
            default:
                return ZOLOZIdConfigScreenKt.invokeSecondCallback(this.action);
        }
    }
}
