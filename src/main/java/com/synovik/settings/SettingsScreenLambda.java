/*
 * Forwards captured arguments to one of three composables: the settings screen, a free-to-win card
 * or a tournament item. Each constructor sets variant to a fixed value and stores its parameters
 * into shared, loosely typed fields, so one field holds different kinds of object depending on the
 * variant. invoke reads variant, casts each field back to the type that constructor stored, and
 * appends the two runtime arguments. The constructors are the only place variant is set, which
 * keeps variant and field contents consistent.
 */
package com.synovik.settings;

import D3.A_2;

import c0.l;

import com.quarevex.tongits.sections.FreeToWinCardKt;
import com.quarevex.tongits.sections.tounament.TournamentItemKt;
import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.data.model.response.TongitsMatchBean;
import com.talleren.designsystem.states.KYCState;
import com.talleren.viewmodel.HomeViewModel;
import com.talleren.viewmodel.TongitsViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import o0.r_2;

public final class SettingsScreenLambda implements Function2 {
    public final boolean current;
    /**
     * Holds a Function0 in variant 0, an r_2 modifier in variant 1 and a List in variant 2.
     */
    public final Object list;
    /**
     * Holds a Function0 in variant 0, a HomeViewModel in variant 1 and a TongitsViewModel in
     * variant 2.
     */
    public final Object viewModel;
    /**
     * Holds a Function0 in variant 0 and a HomeGameViewModel in variants 1 and 2.
     */
    public final Object gameViewModel;
    public final int $$dirty;
    public final int $$changed;
    public final A_2 context;
    /**
     * Holds a Function0 in variant 0, a TongitsViewModel in variant 1 and a List in variant 2.
     */
    public final Object extra;
    /**
     * Holds a KYCState in variant 0 and a TongitsMatchBean in variants 1 and 2.
     */
    public final Object view;
    public final MainViewModel mainViewModel;
    // 0: settings screen, 1: free-to-win card, 2: tournament item
    public final int variant;

    /**
     * Builds variant 1. The TongitsViewModel goes into extra and the HomeViewModel into viewModel,
     * unlike variant 2, where the TongitsViewModel is in viewModel.
     */
    public SettingsScreenLambda(
            TongitsMatchBean match,
            r_2 modifier,
            boolean current,
            A_2 context,
            TongitsViewModel tongitsViewModel,
            HomeViewModel homeViewModel,
            HomeGameViewModel homeGameViewModel,
            MainViewModel mainViewModel,
            int $$dirty,
            int $$changed
    ) {
        super();
        this.variant = 1;
        this.view = match;
        this.list = modifier;
        this.current = current;
        this.context = context;
        this.extra = tongitsViewModel;
        this.viewModel = homeViewModel;
        this.gameViewModel = homeGameViewModel;
        this.mainViewModel = mainViewModel;
        this.$$dirty = $$dirty;
        this.$$changed = $$changed;
    }

    /**
     * Builds variant 0; the four callbacks fill list, extra, viewModel and gameViewModel in that
     * order, which is the order invoke passes them on.
     */
    public SettingsScreenLambda(
            A_2 context,
            MainViewModel mainViewModel,
            KYCState view,
            boolean current,
            Function0 list,
            Function0 extra,
            Function0 viewModel,
            Function0 gameViewModel,
            int $$dirty,
            int $$changed
    ) {
        super();
        this.variant = 0;
        this.context = context;
        this.mainViewModel = mainViewModel;
        this.view = view;
        this.current = current;
        this.list = list;
        this.extra = extra;
        this.viewModel = viewModel;
        this.gameViewModel = gameViewModel;
        this.$$dirty = $$dirty;
        this.$$changed = $$changed;
    }
    
    /**
     * Builds variant 2, storing the first list in list, the second in extra and the
     * TongitsViewModel in viewModel.
     */
    public SettingsScreenLambda(
            TongitsMatchBean match,
            List list,
            List extra,
            boolean current,
            A_2 context,
            TongitsViewModel viewModel,
            MainViewModel mainViewModel,
            HomeGameViewModel gameViewModel,
            int $$dirty,
            int $$changed
    ) {
        super();
        this.variant = 2;
        this.view = match;
        this.list = list;
        this.extra = extra;
        this.current = current;
        this.context = context;
        this.viewModel = viewModel;
        this.mainViewModel = mainViewModel;
        this.gameViewModel = gameViewModel;
        this.$$dirty = $$dirty;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Each cast below matches what the constructor for that variant stored. Changing a
        // constructor's field assignments without the matching branch would surface as
        // ClassCastException at invoke time.
        switch (variant) {
            case 0:
                return SettingsScreenKt.invokeSettingsScreen(this.context, this.mainViewModel, (KYCState) this.view, this.current, (Function0) this.list, (Function0) this.extra, (Function0) this.viewModel, (Function0) this.gameViewModel, this.$$dirty, this.$$changed, (l) composer, (Integer) changed);
            case 1:
                return FreeToWinCardKt.invokeFreeToWinCard((TongitsMatchBean) this.view, (r_2) this.list, this.current, this.context, (TongitsViewModel) this.extra, (HomeViewModel) this.viewModel, (HomeGameViewModel) this.gameViewModel, this.mainViewModel, this.$$dirty, this.$$changed, (l) composer, (Integer) changed);
            // Any variant other than 0 or 1 reaches this branch, though the constructors only ever
            // set 2.
            default:
                return TournamentItemKt.renderTournamentItem((TongitsMatchBean) this.view, (List) this.list, (List) this.extra, this.current, this.context, (TongitsViewModel) this.viewModel, this.mainViewModel, (HomeGameViewModel) this.gameViewModel, this.$$dirty, this.$$changed, (l) composer, (Integer) changed);
        }
    }
}
