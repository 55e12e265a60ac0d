/*
 * Wraps one of two screen calls as a two-argument function, so that the call can be stored and run
 * later with the two values supplied at invoke time. Each constructor records a fixed variant tag
 * and packs its arguments into shared Object fields. invoke reads the tag, casts the fields back
 * to the types that tag implies, and forwards them to invokeKycScreen or
 * recomposeGameListAppGames. The first invoke argument is forwarded as a c0.l, and the second is
 * unboxed from an Integer. Fields are final and set only in the constructors, so one instance
 * always repeats the same call.
 */
package com.synovik.kyc;

import D3.A_2;

import be.d_2;

import c0.l;

import com.quarevex.rewards.sections.GameListAppGamesKt;
import com.talleren.common.viewmodels.GameState;
import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.common.viewmodels.RewardsViewModel;
import com.talleren.data.enums.GameListTicketType;
import com.talleren.designsystem.states.KYCState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import o0.r_2;

public final class KycScreenContent implements Function2 {
    public final Object state;
    public final MainViewModel mainViewModel;
    public final Object callbackA;
    public final Object callbackB;
    public final Function1 callbackC;
    public final Object callbackD;
    public final Object callbackE;
    public final Object callbackF;
    public final int changedParam;
    public final int defaultsParam;
    /**
     * Selects the target in invoke. It is 0 for the KYC constructor and 1 for the game-list
     * constructor, and any value other than 0 takes the game-list branch.
     */
    public final int variant;
    public final Object extra;

    public KycScreenContent(A_2 extra, MainViewModel mainViewModel, KYCState state,
                            Function0 callbackA, Function0 callbackB, Function1 callbackC,
                            Function0 callbackD, Function0 callbackE, Function0 callbackF,
                            int changedParam, int defaultsParam) {
        // With variant 0, every field holds the value its name suggests, and the same fields are
        // read back in the same order in case 0 of invoke.
        this.variant = 0;
        this.extra = extra;
        this.mainViewModel = mainViewModel;
        this.state = state;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.callbackC = callbackC;
        this.callbackD = callbackD;
        this.callbackE = callbackE;
        this.callbackF = callbackF;
        this.changedParam = changedParam;
        this.defaultsParam = defaultsParam;
    }

    public KycScreenContent(r_2 extra, MainViewModel mainViewModel, RewardsViewModel rewardsViewModel,
                            HomeGameViewModel homeGameViewModel, String taskType,
                            GameListTicketType ticketType, GameState gameState,
                            Function2 callbackA, Function1 callbackB, int changedParam, int defaultsParam) {
        // This overload reuses the KYC-named fields for unrelated values, so the names do not
        // describe them. state holds the RewardsViewModel, callbackA the HomeGameViewModel,
        // callbackB the task type String, callbackD the ticket type and callbackE the GameState.
        // callbackF holds the Function2 and callbackC the Function1.
        this.variant = 1;
        this.extra = extra;
        this.mainViewModel = mainViewModel;
        this.state = rewardsViewModel;
        this.callbackA = homeGameViewModel;
        this.callbackB = taskType;
        this.callbackD = ticketType;
        this.callbackE = gameState;
        this.callbackF = callbackA;
        this.callbackC = callbackB;
        this.changedParam = changedParam;
        this.defaultsParam = defaultsParam;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The tag and both ints are read into locals once, and the same two ints are passed to
        // whichever target is chosen.
        int i = variant;
        int i2 = this.changedParam;
        int i3 = this.defaultsParam;
        switch (i) {
            case 0:
                // Each cast must match what the KYC constructor stored. obj2 is unboxed, so a null
                // second argument throws NullPointerException, and a non-Integer throws
                // ClassCastException.
                return KYCScreenV2Kt.invokeKycScreen(
                        (A_2) extra, mainViewModel, (KYCState) state, (Function0) callbackA, (Function0) callbackB,
                        callbackC, (Function0) callbackD, (Function0) callbackE, (Function0) callbackF,
                        i2, i3, (l) obj, ((Integer) obj2).intValue());
            default:
                // This branch recovers the game-list values from the reused fields. callbackF
                // becomes the Function2 argument and callbackC is passed after it, which matches
                // the mapping made in the second constructor.
                return GameListAppGamesKt.recomposeGameListAppGames(
                        (r_2) extra, mainViewModel, (RewardsViewModel) state,
                        (HomeGameViewModel) callbackA, (String) callbackB,
                        (GameListTicketType) callbackD, (GameState) callbackE,
                        (Function2) callbackF, callbackC,
                        i2, i3, (l) obj, ((Integer) obj2).intValue());
        }
    }
}
