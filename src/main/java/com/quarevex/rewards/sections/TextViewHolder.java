/*
 * Serves two single-argument callbacks from one class: five captured slots and a flag are cast
 * back per kind, and invoke's argument supplies the final value. Kind 0 treats the argument as a
 * RewardData and calls onRewardClick; any other kind treats it as a G.w_2 and calls
 * gameRecommendItems.
 */
package com.quarevex.rewards.sections;

import D3.A_2;

import c0.g0_2;

import com.quarevex.rewards.data.RewardData;
import com.talleren.common.viewmodels.GameState;
import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.ui.component.GameRecommendWindowKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import o0.r_2;

public final class TextViewHolder implements Function1 {
    // Selects which lambda body this instance stands for.
    public final int kind;
    /**
     * The slots depend on kind. Kind 0 expects g0_2, g0_2, A_2, MainViewModel and
     * HomeGameViewModel in first to fifth. Other kinds expect r_2, List, GameState, Function1 and
     * Function2.
     */
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public TextViewHolder(Object first, Object second, boolean flag, Object third, Object fourth, Object fifth,
            int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                {
                    RewardData data = (RewardData) arg;
                    MainViewModel mainViewModel = (MainViewModel) this.fourth;
                    // The argument is passed last, after the flag, third slot and both view
                    // models; a non-RewardData argument throws ClassCastException before the call.
                    return PlayToWinRewardsSectionKt.onRewardClick((g0_2) this.first, (g0_2) second, flag,
                            (A_2) this.third, mainViewModel, (HomeGameViewModel) fifth, data);
                }
            default:
                {
                    G.w_2 scope = (G.w_2) arg;
                    r_2 modifier = (r_2) this.first;
                    GameState gameState = (GameState) this.third;
                    Function1 callback = (Function1) this.fourth;
                    // The argument again becomes the last parameter, following the five captured
                    // values.
                    return GameRecommendWindowKt.gameRecommendItems(modifier, (List) second, flag, gameState,
                            callback, (Function2) fifth, scope);
                }
        }
    }
}
