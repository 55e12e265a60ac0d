/*
 * Packs the arguments for a refresh-style call or a captcha-validation call so it can run later
 * through Function0. The constructor taking a q_2 source and a Function0 argument accepts any
 * variant. For variants 0 to 3, invoke casts source, argument and firstState back to q_2,
 * Function0 and e0_2. The constructor taking a Function1 and a String fixes variant 4, which lands
 * in the default branch. That branch casts the same fields to Function1, String and d0_2.
 */
package com.talleren.designsystem.components.games;

import c0.d0_2;
import c0.e0_2;
import c0.g0_2;

import com.talleren.designsystem.components.GenerateCaptchaKt;
import com.talleren.ui.screen.search.section.PopularGameListKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.pullrefresh.q_2;
import ye.x_2;

public final class GameSectionBuilder implements Function0 {
    // Selects the call that invoke forwards to
    public final int variant;
    /**
     * Typed as Object because the two constructors store different kinds of value here; only the
     * casts in invoke recover the type.
     */
    public final Object source;
    public final Object argument;
    public final x_2 scope;
    public final g0_2 firstState;
    public final g0_2 secondState;

    /**
     * Both states arrive as d0_2, and the default branch casts them back to d0_2.
     */
    public GameSectionBuilder(Function1 source, String argument, x_2 scope, d0_2 firstState, d0_2 secondState) {
        this.variant = 4;
        this.source = source;
        this.argument = argument;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    public GameSectionBuilder(x_2 scope, q_2 source, Function0 argument, e0_2 firstState, g0_2 secondState, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.source = source;
        this.argument = argument;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AllGameSectionKt.refreshGames(this.scope, (q_2) this.source, (Function0) this.argument, (e0_2) this.firstState, this.secondState);
            case 1:
                return ChipGameSectionKt.launchWithFunction(this.scope, (q_2) this.source, (Function0) this.argument, (e0_2) this.firstState, this.secondState);
            case 2:
                return FixedGameSectionKt.launchRefresh(this.scope, (q_2) this.source, (Function0) this.argument, (e0_2) this.firstState, this.secondState);
            case 3:
                return PopularGameListKt.launchRefresh(this.scope, (q_2) this.source, (Function0) this.argument, (e0_2) this.firstState, this.secondState);
            default:
                return GenerateCaptchaKt.invokeValidateCaptcha((Function1) this.source, (String) this.argument, this.scope, (d0_2) this.firstState, (d0_2) this.secondState);
        }
    }
}
