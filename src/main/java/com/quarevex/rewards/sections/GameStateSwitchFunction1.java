/*
 * Captures a game collection, a GameState, two float paddings, a flag and two callbacks. When
 * invoked with a BoxScope, it hands them to one of two row builders. Kind 0 accepts any List. Kind
 * 1 takes a GameGroup, stores it in the same items field and casts it back before calling the
 * recommended-row builder.
 */
package com.quarevex.rewards.sections;

import com.talleren.common.viewmodels.GameState;
import com.talleren.ui.section.home.RecommendedGameSectionKt;

import games.GameGroup;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.BoxScope;

// Builds a row of games from the captured list; kind selects which section's builder runs.
public final class GameStateSwitchFunction1 implements Function1 {
    public final Function2 onAction;
    public final Function1 onChange;
    public final float paddingX;
    public final float paddingY;
    public final boolean flag;
    public final int kind;
    /**
     * Declared as List, yet the kind-1 constructor assigns a GameGroup here, which compiles only
     * because GameGroup is a List type; case 1 narrows it back with a cast.
     */
    public final List items;
    public final GameState state;

    public GameStateSwitchFunction1(List items, GameState state, float paddingX, float paddingY, boolean flag, Function1 onChange, Function2 onAction) {
        this.kind = 0;
        this.items = items;
        this.state = state;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
        this.flag = flag;
        this.onChange = onChange;
        this.onAction = onAction;
    }

    /**
     * Kind 1 takes the paddings before the state, unlike kind 0, but both constructors write the
     * same fields, so the only difference is the argument order each builder receives in invoke.
     */
    public GameStateSwitchFunction1(GameGroup items, float paddingX, float paddingY, GameState state, boolean flag, Function1 onChange, Function2 onAction) {
        this.kind = 1;
        this.items = items;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
        this.state = state;
        this.flag = flag;
        this.onChange = onChange;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return BonusRewardsGamesSectionKt.buildGameLazyRowItems(this.items, this.state, this.paddingX, this.paddingY, this.flag, this.onChange, this.onAction, (BoxScope) arg);
            default:
                return RecommendedGameSectionKt.buildRecommendedRow((GameGroup) this.items, this.paddingX, this.paddingY, this.state, this.flag, this.onChange, this.onAction, (BoxScope) arg);
        }
    }
}
