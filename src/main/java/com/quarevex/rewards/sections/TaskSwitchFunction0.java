/*
 * Packs seven captured values with a kind so that an argument-less call can run one of four
 * actions: launching a reward button action, joining a tournament, creating a transaction paging
 * source, or submitting a sign-in code. The values live in seven Object fields named by position.
 * Constructors fill them in differing orders, and invoke reads them in the order each target
 * expects; for example, kinds 0, 2 and 3 pass fifth, sixth and seventh before fourth. A
 * constructor and its case must therefore be kept in step.
 */
package com.quarevex.rewards.sections;

import android.content.Context;

import com.quarevex.tongits.sections.tounament.JoinTournamentKt;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.common.viewmodels.RewardsViewModel;
import com.talleren.data.model.response.TongitsMatchBean;
import com.talleren.data.model.response.data.CarnivalTask;
import com.talleren.data.repository.HistoryRepositoryImpl;
import com.talleren.ui.section.auth.SignInScreenContentKt;
import com.talleren.viewmodel.AuthenticationViewModel;

import coroutines.CoroutineScope;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import navigation.Scheduler;

import runtime.MutableState;
import runtime.MutableState2;
import runtime.State;

// Argument-less lambda capturing seven values; kind selects which body runs.
public final class TaskSwitchFunction0 implements Function0 {
    /**
     * Fields are untyped; each case casts them back, so a type mismatch surfaces as
     * ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object fifth;
    public final Object fourth;
    public final int kind;
    public final Object second;
    public final Object seventh;
    public final Object sixth;
    public final Object third;

    public TaskSwitchFunction0(TongitsMatchBean first, State second, Scheduler third, MainViewModel fourth, MutableState fifth, MutableState2 sixth, MutableState seventh) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    /**
     * Kind 3 keeps the Context in third, the String in second and its last parameter in fourth.
     * Case 3 passes third before second and fourth last to restore the target's order.
     */
    public TaskSwitchFunction0(AuthenticationViewModel first, Context third, String second, MutableState fifth, MutableState sixth, MutableState seventh, MutableState fourth) {
        this.kind = 3;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.fourth = fourth;
    }

    /**
     * The only route to kinds 0 and 2, since the other constructors fix 1 and 3. Any value other
     * than 0, 1 or 2 runs the sign-in branch. second is typed String here, which is what both kind
     * 0 and kind 2 cast it to.
     */
    public TaskSwitchFunction0(Object first, String second, Object third, Object fifth, Object sixth, Object seventh, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ExclusiveRewardsCardItemsKt.launchRewardButtonAction((CoroutineScope) this.first, (String) this.second, (Scheduler) this.third, (Function1) this.fifth, (RewardsViewModel) this.sixth, (CarnivalTask) this.seventh, (MainViewModel) this.fourth);
            case 1:
                return JoinTournamentKt.onJoinClicked((TongitsMatchBean) this.first, (State) this.second, (Scheduler) this.third, (MainViewModel) this.fourth, (MutableState) this.fifth, (MutableState2) this.sixth, (MutableState) this.seventh);
            case 2:
                // For kind 2, first must be the repository instance, passed as an explicit
                // argument to this static call. third, fifth and seventh must be strings, and
                // sixth and fourth must be lists.
                return HistoryRepositoryImpl.createTransactionPagingSource((HistoryRepositoryImpl) this.first, (String) this.second, (String) this.third, (String) this.fifth, (List) this.sixth, (String) this.seventh, (List) this.fourth);
            default:
                return SignInScreenContentKt.onSubmitCode((AuthenticationViewModel) this.first, (Context) this.third, (String) this.second, (MutableState) this.fifth, (MutableState) this.sixth, (MutableState) this.seventh, (MutableState) this.fourth);
        }
    }
}
