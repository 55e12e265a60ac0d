/*
 * Supplies sixteen parameterless callbacks from a single Function0 type. The selector is the only
 * state an instance holds. invoke returns whatever the chosen static helper returns, so what a
 * caller gets back depends wholly on that helper.
 */
package com.talleren.ui.screen.home;

import kotlin.jvm.functions.Function0;

public final class HomeScreenProvider implements Function0 {
    // Selects which of the grouped lambda bodies runs.
    public final int classId;

    public HomeScreenProvider(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        switch (i) {
            case 0:
                return AllGameScreenKt$AllGameScreen$7$3$1$1$1$1.doNothing();
            case 1:
                return HomeGameScreenKt.createLoginState();
            case 2:
                return HomeScreenKt.createBooleanState();
            case 3:
                return HomeScreenKt.doNothing();
            case 4:
                return InGameScreenKt.emptyUnitLambda();
            case 5:
                return InGameScreenKt.createEmptyListState();
            case 6:
                return InGameScreenKt.emptyUnitCallback();
            case 7:
                return InGameScreenKt.emptyUnitAction();
            case 8:
                return KycWebScreenKt.noOpHeaderBack();
            case 9:
                return KycWebScreenKt.noOpSignOutDialog();
            case 10:
                return KycWebScreenKt.noOpEffect();
            case 11:
                return KycWebScreenKt.noOpBarBack();
            case 12:
                return VerifyWebScreenKt.noOpAction();
            case 13:
                return VerifyWebScreenKt.noOpEvent();
            case 14:
                return VerifyWebScreenKt.noOpCallback();
            // Selector 15, and every value above 14 or below 0, reaches this branch. An
            // out-of-range selector therefore runs WebScreenKt.emptyUnitAction instead of failing.
            default:
                return WebScreenKt.emptyUnitAction();
        }
    }
}
