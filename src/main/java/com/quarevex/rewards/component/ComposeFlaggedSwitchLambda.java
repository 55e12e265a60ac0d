/*
 * Works like the Modifier-based recompose adapters, but it captures a boolean and two callbacks
 * and passes them with the two captured ints and the runtime's Composer and int. Selector 0 goes
 * to the rewards header, and the two wallet terms sections handle the rest.
 */
package com.quarevex.rewards.component;

import androidx.compose.runtime.Composer;

import com.talleren.ui.section.wallet.TermsOfUseSectionKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeFlaggedSwitchLambda implements Function2 {
    public final int selector;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int changedA;
    public final int changedB;

    /**
     * Both callbacks are stored as given; this class never invokes them itself, so null handling
     * is up to the target.
     */
    public ComposeFlaggedSwitchLambda(boolean enabled, Function0 onClick, Function0 onLongClick, int changedA, int changedB, int selector) {
        this.selector = selector;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changedA = changedA;
        this.changedB = changedB;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Selector 1 picks the terms-and-privacy section. Selector 2, and every value other than 0
        // or 1, picks the privacy-policy section.
        switch (this.selector) {
            case 0:
                // The argument order matches the constructor order (flag, onClick, onLongClick,
                // changedA, changedB), followed by the Composer and the int from the runtime.
                return GzRewardsHeaderKt.recomposeGzRewardsHeader(this.enabled, this.onClick, this.onLongClick, this.changedA, this.changedB, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return TermsOfUseSectionKt.termsAndPrivacyH5SectionUpdate(this.enabled, this.onClick, this.onLongClick, this.changedA, this.changedB, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TermsOfUseSectionKt.privacyPolicyH5SectionUpdate(this.enabled, this.onClick, this.onLongClick, this.changedA, this.changedB, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
