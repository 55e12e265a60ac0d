/*
 * Defers one of four composable screen calls that each take nine payload values, a boolean, two
 * ints, a Composer and an int. Each constructor fixes its own id (0, 3, 1 and 2) and stores its
 * typed arguments into the generic slots. invoke() casts those slots back and calls the matching
 * screen composable. The slot names are storage positions only, so the order they are passed in
 * differs between cases.
 */
package com.synovik.notice.component;

import D3.A_2;

import c0.Composer;

import com.quarevex.tongits.sections.tounament.TongitsTournamentKt;
import com.talleren.common.viewmodels.GameState;
import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.ui.component.GameRecommendWindowKt;
import com.talleren.ui.section.auth.SignUpScreenContentKt;
import com.talleren.viewmodel.HomeViewModel;
import com.talleren.viewmodel.NoticeViewModel;
import com.talleren.viewmodel.TongitsViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import o0.Modifier;

import oe.m_2;

public final class NoticeScreenLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int id;
    /**
     * Holds an A_2 for ids 0 and 1, a HomeViewModel for id 3 and a Modifier for id 2.
     */
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Holds a MainViewModel for ids 0, 1 and 3 but a Function0 for id 2.
     */
    public final Object seventh;
    public final Object eighth;
    public final int changed;
    public final int defaults;

    /**
     * Fixes id to 0; the five strings occupy second through sixth in the same order
     * invokeNoticeDetailScreen receives them.
     */
    public NoticeScreenLambda(A_2 first, boolean flag, String second, String third, String fourth, String fifth, String sixth, MainViewModel seventh, NoticeViewModel eighth, int changed, int defaults) {
        this.id = 0;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes id to 3, which no case label names, so it runs the default branch. That branch passes
     * seventh second and the string in second fifth, matching this parameter order rather than the
     * slot order.
     */
    public NoticeScreenLambda(HomeViewModel first, MainViewModel seventh, Function1 third, Function1 fourth, String second, m_2 fifth, boolean flag, Function0 sixth, Function0 eighth, int changed, int defaults) {
        this.id = 3;
        this.first = first;
        this.seventh = seventh;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.fifth = fifth;
        this.flag = flag;
        this.sixth = sixth;
        this.eighth = eighth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes id to 1. The four lists go into second through fifth, while the A_2 in first is passed
     * to tournamentGamesContent only after the lists and flag.
     */
    public NoticeScreenLambda(List second, List third, List fourth, List fifth, boolean flag, A_2 first, TongitsViewModel sixth, MainViewModel seventh, HomeGameViewModel eighth, int changed, int defaults) {
        this.id = 1;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flag = flag;
        this.first = first;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes id to 2, storing the nine arguments in slot order, which is also the order
     * updateRecommendWindow receives them.
     */
    public NoticeScreenLambda(Modifier first, List second, boolean flag, GameState third, Function2 fourth, Function0 fifth, Function0 sixth, Function0 seventh, Function1 eighth, int changed, int defaults) {
        this.id = 2;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Since every constructor fixes id to 0 to 3, only id 3 reaches the default branch. A null
        // obj2 throws NullPointerException on unboxing.
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return NoticeDetailScreenKt.invokeNoticeDetailScreen((A_2) this.first, this.flag, (String) this.second, (String) this.third, (String) this.fourth, (String) this.fifth, (String) this.sixth, (MainViewModel) this.seventh, (NoticeViewModel) this.eighth, this.changed, this.defaults, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return TongitsTournamentKt.tournamentGamesContent((List) this.second, (List) this.third, (List) this.fourth, (List) this.fifth, this.flag, (A_2) this.first, (TongitsViewModel) this.sixth, (MainViewModel) this.seventh, (HomeGameViewModel) this.eighth, this.changed, this.defaults, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return GameRecommendWindowKt.updateRecommendWindow((Modifier) this.first, (List) this.second, this.flag, (GameState) this.third, (Function2) this.fourth, (Function0) this.fifth, (Function0) this.sixth, (Function0) this.seventh, (Function1) this.eighth, this.changed, this.defaults, composer3, intValue3);
            default:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return SignUpScreenContentKt.invokeSignUpScreen((HomeViewModel) this.first, (MainViewModel) this.seventh, (Function1) this.third, (Function1) this.fourth, (String) this.second, (m_2) this.fifth, this.flag, (Function0) this.sixth, (Function0) this.eighth, this.changed, this.defaults, composer4, intValue4);
        }
    }
}
