/*
 * Wraps one of three section-update functions as a two-argument Kotlin function. The constructor
 * captures state, a modifier, a title, a click callback and two int flags. invoke casts its two
 * arguments to l and Integer and forwards them, after the captured values, to the function picked
 * by variant.
 */
package com.synovik.otp.section;

import E.y_2;

import c0.l;

import com.synovik.settings.credentials.section.TextFieldSectionKt;
import com.talleren.ui.section.auth.AuthCommonSectionKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import o0.r_2;

public final class NoCodeSectionLambda implements Function2 {
    // Selects which section invoke() calls
    public final int variant;
    /**
     * Both int flags are passed through unchanged to whichever function runs; this class never
     * reads or alters them.
     */
    public final int $$changed;
    public final int $$dirty;
    public final y_2 $state;

    public final r_2 $modifier;
    public final String title;
    public final Function0 onClick;

    /**
     * Callers give $$dirty before $$changed, the same order in which invoke forwards them, so
     * swapping them at a call site would pass swapped flags.
     */
    public NoCodeSectionLambda(y_2 state, r_2 $modifier, String title, Function0 onClick, int $$dirty, int $$changed, int variant) {
        super();

        this.variant = variant;
        this.$state = state;
        this.$modifier = $modifier;
        this.title = title;
        this.onClick = onClick;
        this.$$dirty = $$dirty;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Variant 0 selects the no-code-received update and 1 the text field section; 2 and every
        // other value select AuthCommonSectionKt.
        switch (variant) {
            case 0:
                // Both invoke arguments are cast without checks, so a wrong type throws
                // ClassCastException before the section function runs.
                return NoCodeReceivedKt.updateNoCodeReceived(this.$state, this.$modifier, this.title, this.onClick, this.$$dirty, this.$$changed, (l) composer, (Integer) changed);
            case 1:
                return TextFieldSectionKt.updateTextFieldSection(this.$state, this.$modifier, this.title, this.onClick, this.$$dirty, this.$$changed, (l) composer, (Integer) changed);
            default:
                return AuthCommonSectionKt.updateAuthCommonSection(this.$state, this.$modifier, this.title, this.onClick, this.$$dirty, this.$$changed, (l) composer, (Integer) changed);
        }
    }
}
