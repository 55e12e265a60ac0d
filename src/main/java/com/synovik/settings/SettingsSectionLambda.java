/*
 * Renders a settings list item through one of two item-content functions, passing the two stored
 * objects along with the Settings item and Integer supplied at each call. Variant 0 expects state
 * to be a List and viewModel an A_2; any other variant expects both to be Function0 callbacks.
 */
package com.synovik.settings;

import D3.A_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsSectionLambda implements Function2 {
    public final Object state;
    public final Object viewModel;
    // 0: list with navigation, otherwise two callbacks
    public final int variant;
    
    public SettingsSectionLambda(
            int variant,
            Object state,
            Object viewModel
    ) {
        super();

        this.variant = variant;
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object settings, Object value) {
        // The stored objects are cast only here, so a mismatch with variant surfaces as
        // ClassCastException on invoke rather than at construction.
        switch (variant) {
            case 0:
                return SettingsScreenKt$SettingsScreen$8$1$1$1$2.itemContent((List) this.state, (A_2) this.viewModel, (Settings) settings, (Integer) value);
            default:
                return SettingsScreenKt$SettingsScreen$8$1$1$1$4.itemContent((Function0) this.state, (Function0) this.viewModel, (Settings) settings, (Integer) value);
        }
    }
}
