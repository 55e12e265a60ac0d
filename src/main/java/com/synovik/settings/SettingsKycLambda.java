/*
 * Captures the KYC state, a list of items, a click callback, a context object, the main view model
 * and a navigation state. Each call passes these, together with its two arguments, to a single
 * settings list item renderer. The target is fixed, so unlike the other wrappers there is no
 * variant field.
 */
package com.synovik.settings;

import D3.A_2;

import c0.r1_2;

import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.designsystem.states.KYCState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsKycLambda implements Function2 {
    public final KYCState kycState;
    public final List items;
    public final Function0 onClick;
    public final A_2 context;
    public final MainViewModel mainViewModel;
    public final r1_2 navState;

    public SettingsKycLambda(
            List items,
            KYCState kycState,
            Function0 onClick,
            r1_2 navState,
            A_2 context,
            MainViewModel mainViewModel
    ) {
        super();

        this.kycState = kycState;
        this.items = items;
        this.onClick = onClick;
        this.context = context;
        this.mainViewModel = mainViewModel;
        this.navState = navState;
    }

    @Override
    public final Object invoke(Object settings, Object value) {
        // The first argument is cast to Settings and the second to Integer without checks, so a
        // mismatched argument throws ClassCastException before the renderer runs.
        return SettingsScreenKt$SettingsScreen$8$1$1$1$1.itemContent(kycState, items, onClick, context, mainViewModel, navState, (Settings) settings, (Integer) value);
    }
}
