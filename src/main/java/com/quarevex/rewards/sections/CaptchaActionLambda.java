/*
 * Wraps four single-argument callbacks behind Function1. The constructor stores a captured object
 * and a kind, and invoke casts both that object and its argument to what the chosen static helper
 * takes, then returns the helper's result.
 */
package com.quarevex.rewards.sections;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CaptchaActionLambda implements Function1 {
    // Selects which lambda body this instance stands for.
    public final int kind;
    /**
     * Its required type depends on kind: a Function0 for 0, a Function1 for 1, an ArrayList for 2,
     * and a List otherwise.
     */
    public final Object captured;

    public CaptchaActionLambda(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                return GameListAppGamesKt.onSearchFocusChanged((Function0) this.captured, (t0.v_2) arg);
            case 1:
                {
                    Function1 onTextChange = (Function1) this.captured;
                    return GameListAppGamesKt.invokeTextChangeCallback((String) arg, onTextChange);
                }
            case 2:
                return HistoryBonusCreditSectionKt.bonusCreditItems((ArrayList) this.captured, (G.w_2) arg);
            // Reached by 3 and by any kind outside 0 to 2, negative values included.
            default:
                return HistoryWagerRewardsSectionKt.wagerRewardItems((List) this.captured, (G.w_2) arg);
        }
    }
}
