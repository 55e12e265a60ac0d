/*
 * Packs eight no-argument screen actions into one Function0 class. The constructor fixes which
 * action runs and captures a single screenState. invoke picks the action by index, passes
 * screenState to the matching static helper and returns that helper's result unchanged. Indices 0
 * to 3 call BetHistoryScreen helpers, and 4 to 6 plus the default call TransactionScreen helpers.
 */
package com.talleren.feature.transaction.ui.screen;

import c0.g0_2;

import kotlin.jvm.functions.Function0;

public final class ScreenActionLambda implements Function0 {
    /**
     * Indices 0 to 6 each select their own case. Every other value, including negatives or 8 and
     * above, falls to the default and calls showCalendarDialog.
     */
    public final /* synthetic */ int index;
    public final /* synthetic */ g0_2 screenState;

    public /* synthetic */ ScreenActionLambda(g0_2 state, int index) {
        this.index = index;
        this.screenState = state;
    }

    @Override
    public final Object invoke() {
        Object result;
        // Each case forwards the same captured screenState and nothing else, so instances that
        // differ only in index share state.
        switch (index) {
            case 0: {
                result = BetHistoryScreenKt$BetHistoryScreen$6.dismissProviderDialog(screenState);
                break;
            }
            case 1: {
                result = BetHistoryScreenKt$BetHistoryScreen$6.dismissCalendarDialog(screenState);
                break;
            }
            case 2: {
                result = BetHistoryScreenKt$BetHistoryScreen$6$1$1$1.openProviderDialog(screenState);
                break;
            }
            case 3: {
                result = BetHistoryScreenKt$BetHistoryScreen$6$1$1$2.openCalendarDialog(screenState);
                break;
            }
            case 4: {
                result = TransactionScreenKt$TransactionScreen$8.hideTypeStatusDialog(screenState);
                break;
            }
            case 5: {
                result = TransactionScreenKt$TransactionScreen$8.hideCalendarDialog(screenState);
                break;
            }
            case 6: {
                result = TransactionScreenKt$TransactionScreen$8$1$1$1$1.showTypeStatusDialog(screenState);
                break;
            }
            default: {
                result = TransactionScreenKt$TransactionScreen$8$1$1$1$2.showCalendarDialog(screenState);
                break;
            }
        }
        return result;
    }
}
