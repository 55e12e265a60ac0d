/*
 * Holds every argument of one section-rendering call so it can run later as a two-argument
 * function that takes a Composer and an Integer. The two constructors fill the same fields with
 * different meanings. The one taking A_2 fixes variant 2 and stores two Lists in data and
 * extraData. The one taking r_2 uses the given variant and stores a RewardsViewModel and a
 * GameListTicketType there instead. invoke picks the call by variant and casts the shared Object
 * fields back to the types that the matching constructor stored.
 */
package com.talleren.designsystem.components.games;

import D3.A_2;

import kotlin.Function;

import c0.Composer;

import com.talleren.common.viewmodels.GameState;
import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.common.viewmodels.RewardsViewModel;
import com.talleren.data.enums.GameListTicketType;
import com.talleren.ui.section.home.GameCategorySectionKt;

import o0.r_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GameCategoryRenderer implements Function2 {
    // Selects the call that invoke forwards to
    public final int variant;
    /**
     * Either an A_2 or an r_2, depending on the constructor; invoke casts it back, so the variant
     * must match the constructor that set it.
     */
    public final Object target;
    public final MainViewModel mainViewModel;
    public final HomeGameViewModel homeGameViewModel;
    public final String text;
    public final boolean flag;
    public final int value;
    public final GameState gameState;
    public final Function2 handler;
    /**
     * Holds a List for variant 2 and a RewardsViewModel for variants 0 and 1.
     */
    public final Object data;
    /**
     * Holds a List for variant 2 and a GameListTicketType for variants 0 and 1.
     */
    public final Object extraData;
    public final Function1 listener;
    /**
     * Stored as a Function2 by the A_2 constructor and as a Function0 by the r_2 constructor; each
     * branch of invoke casts it to the matching type.
     */
    public final Function action;
    /**
     * changed, changed1 and defaults pass through unchanged as the last three stored ints of every
     * forwarded call.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public GameCategoryRenderer(A_2 target, MainViewModel mainViewModel, HomeGameViewModel homeGameViewModel, String text, boolean flag, int value, GameState gameState, Function2 handler, List data, List extraData, Function1 listener, Function2 action, int changed, int changed1, int defaults) {
        this.variant = 2;
        this.target = target;
        this.mainViewModel = mainViewModel;
        this.homeGameViewModel = homeGameViewModel;
        this.text = text;
        this.flag = flag;
        this.value = value;
        this.gameState = gameState;
        this.handler = handler;
        this.data = data;
        this.extraData = extraData;
        this.listener = listener;
        this.action = action;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Callers pass 0 or 1 here; the default branch casts target to A_2 and data and extraData to
     * List, which do not match what this constructor stores.
     */
    public GameCategoryRenderer(r_2 target, MainViewModel mainViewModel, RewardsViewModel rewardsViewModel, HomeGameViewModel homeGameViewModel, String text, boolean flag, GameState gameState, GameListTicketType gameListTicketType, int value, Function0 action, Function2 handler, Function1 listener, int changed, int changed1, int defaults, int variant) {
        this.variant = variant;
        this.target = target;
        this.mainViewModel = mainViewModel;
        this.data = rewardsViewModel;
        this.homeGameViewModel = homeGameViewModel;
        this.text = text;
        this.flag = flag;
        this.gameState = gameState;
        this.extraData = gameListTicketType;
        this.value = value;
        this.action = action;
        this.handler = handler;
        this.listener = listener;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is always cast to Composer and the second is unboxed from Integer;
        // both go last in every forwarded call.
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0: {
                int intValue = (Integer) obj2;
                return ChipGameSectionKt.updateChipGameSection((r_2) this.target, this.mainViewModel, (RewardsViewModel) this.data, this.homeGameViewModel, this.text, this.flag, this.gameState, (GameListTicketType) this.extraData, this.value, (Function0) this.action, this.handler, this.listener, this.changed, this.changed1, this.defaults, composer, intValue);
            }
            case 1: {
                int intValue = (Integer) obj2;
                return ChipGameSectionKt.recomposeChipGameSection((r_2) this.target, this.mainViewModel, (RewardsViewModel) this.data, this.homeGameViewModel, this.text, this.flag, this.gameState, (GameListTicketType) this.extraData, this.value, (Function0) this.action, this.handler, this.listener, this.changed, this.changed1, this.defaults, composer, intValue);
            }
            default: {
                int intValue = (Integer) obj2;
                return GameCategorySectionKt.renderGameCategorySection((A_2) this.target, this.mainViewModel, this.homeGameViewModel, this.text, this.flag, this.value, this.gameState, this.handler, (List) this.data, (List) this.extraData, this.listener, (Function2) this.action, this.changed, this.changed1, this.defaults, composer, intValue);
            }
        }
    }
}
