/*
 * Turns a single integer into a no-argument callback that calls one of thirty static,
 * parameterless functions across dialog, transaction and game UI components and returns its
 * result. The selector is the only state held, so two instances with equal selectors make the same
 * call.
 */
package com.talleren.designsystem.components.dialogs;

import com.talleren.feature.transaction.ui.component.DatePickerKt;
import com.talleren.feature.transaction.ui.component.RowWithHeaderKt;
import com.talleren.feature.transaction.ui.dialog.DatePickerDialogKt;
import com.talleren.feature.transaction.ui.dialog.DialogHeaderKt;
import com.talleren.feature.transaction.ui.dialog.ProvidersDialogKt;
import com.talleren.feature.transaction.ui.dialog.TimePickerDialogKt;
import com.talleren.feature.transaction.ui.dialog.TypeStatusDialogKt;
import com.talleren.ui.component.GameButtonKt;
import com.talleren.ui.component.GameButtonRowKt;
import com.talleren.ui.component.GameRecommendWindowKt;
import com.talleren.ui.component.GameSearchedKt;
import com.talleren.ui.component.HeaderBarAllGameKt;
import com.talleren.ui.component.HeaderBarKt;
import com.talleren.ui.component.cards.VenueCardsKt;

import kotlin.jvm.functions.Function0;

public final class UiComponentFactory implements Function0 {
    // Selects which callback this instance forwards to.
    public final int $$delegatingImpl;

    /**
     * Any int is accepted and none is checked here; range handling happens only in the switch.
     */
    public UiComponentFactory(int i) {
        this.$$delegatingImpl = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selectors 0 to 28 map one to one onto their cases. Every other value, negatives and 29
        // upward included, runs the default, VenueCardsKt.a. For example, 28 calls VenueCardsKt.l,
        // while both 29 and -1 call VenueCardsKt.a. Callers know their targets only by number, so
        // inserting or renumbering a case silently shifts which function existing callers reach.
        switch (this.$$delegatingImpl) {
            case 0:
                return GiftClaimerDialogKt.k();
            case 1:
                return WinningGiftDialogKt.a();
            case 2:
                return DatePickerKt.f();
            case 3:
                return RowWithHeaderKt.c();
            case 4:
                return DatePickerDialogKt.a();
            case 5:
                return DatePickerDialogKt.d();
            case 6:
                return DialogHeaderKt.a();
            case 7:
                return ProvidersDialogKt.a();
            case 8:
                return TimePickerDialogKt.e();
            case 9:
                return TypeStatusDialogKt.l();
            case 10:
                return GameButtonKt.a();
            case 11:
                return GameButtonRowKt.a();
            case 12:
                return GameButtonRowKt.b();
            case 13:
                return GameButtonRowKt.c();
            case 14:
                return GameRecommendWindowKt.c();
            case 15:
                return GameRecommendWindowKt.f();
            case 16:
                return GameRecommendWindowKt.a();
            case 17:
                return GameSearchedKt.d();
            case 18:
                return HeaderBarAllGameKt.d();
            case 19:
                return HeaderBarAllGameKt.b();
            case 20:
                return HeaderBarKt.i();
            case 21:
                return HeaderBarKt.k();
            case 22:
                return HeaderBarKt.q();
            case 23:
                return HeaderBarKt.m();
            case 24:
                return HeaderBarKt.p();
            case 25:
                return HeaderBarKt.r();
            case 26:
                return HeaderBarKt.a();
            case 27:
                return HeaderBarKt.n();
            case 28:
                return VenueCardsKt.l();
            default:
                return VenueCardsKt.a();
        }
    }
}
