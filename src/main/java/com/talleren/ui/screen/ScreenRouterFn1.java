/*
 * Five stateless one-argument callbacks share this class, so it holds only kind. invoke casts the
 * argument to the type the selected body takes and returns its result.
 */
package com.talleren.ui.screen;

import navigation.NavOptionsBuilder;

import kotlin.jvm.functions.Function1;

import geometry.OffsetUtils;

public final class ScreenRouterFn1 implements Function1 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public ScreenRouterFn1(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AuthScreenKt$AuthScreen$2$1.invoke$lambda$2$lambda$1((OffsetUtils) obj);
            case 1:
                // Kinds 1 and 2 both take a boxed Integer; the cast leaves a null argument as null
                // rather than unboxing it.
                return MainScreenKt$MainScreen$6$1.invoke$lambda$21$lambda$20$lambda$18$lambda$11$navigateToRouteSafely((Integer) obj);
            case 2:
                return MainScreenKt$MainScreen$6$1.invoke$lambda$21$lambda$20$lambda$18$lambda$13$navigateToRouteSafely((Integer) obj);
            case 3:
                return MainScreenKt$MainScreen$6$1$3.navigateToWalletBottomNav$lambda$33$lambda$31((NavOptionsBuilder) obj);
            // Kind 4 and any value not listed land here.
            default:
                return MainScreenKt.rememberMainViewModel$lambda$7((NavOptionsBuilder) obj);
        }
    }
}
