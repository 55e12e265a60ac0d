/*
 * A stateless three-argument callback that casts its arguments to the expected types and forwards
 * them to one of three functions selected by kind. Kind 2 and any unlisted value use the default
 * branch.
 */
package com.quarevex.rewards.sections;

import com.talleren.ui.screen.wallet.DepositScreenKt;
import com.talleren.ui.section.auth.AuthCommonSectionKt;

import java.util.List;

// Three-argument lambda shared by several sections; kind selects which body runs.
public final class SwitchFunction3 implements functions.ParamFunction3 {
    public final int kind;

    public SwitchFunction3(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                // Casts happen at call time, so arguments of the wrong type for the chosen kind
                // raise ClassCastException.
                return BonusCouponsSectionKt.onSelectionIgnored((String) arg0, (List) arg1, (List) arg2);
            case 1:
                return DepositScreenKt.ignoreThreeArgs((deposit.DepositConfig) arg0, (String) arg1, (String) arg2);
            default:
                return AuthCommonSectionKt.thirdPartyIgnoreArgs((String) arg0, (String) arg1, (String) arg2);
        }
    }
}
