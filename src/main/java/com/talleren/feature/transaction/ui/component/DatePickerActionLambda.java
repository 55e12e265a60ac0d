/*
 * Packs the arguments of one of two handlers into a single no-argument callback. Variant 0
 * forwards date-picker values to DatePickerKt, and variant 1 forwards sign-up values to
 * SignUpScreenContentKt. Each constructor sets its own variant and reuses the Object-typed fields
 * for different types. invoke() therefore casts each field back to the type that variant's
 * constructor stored.
 */
package com.talleren.feature.transaction.ui.component;

import android.content.Context;

import c0.e0_2;
import c0.g0_2;

import com.talleren.feature.transaction.enums.DatePresetRange;
import com.talleren.ui.section.auth.SignUpScreenContentKt;
import com.talleren.viewmodel.AuthenticationViewModel;

import java.time.LocalDate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DatePickerActionLambda implements Function0 {
    // Selects which call invoke() makes.
    public final int variant;
    /**
     * Holds the LocalDate for variant 0 and the AuthenticationViewModel for variant 1.
     */
    public final Object firstValue;
    public final g0_2 firstState;
    public final g0_2 secondState;
    /**
     * Holds the DatePresetRange for variant 0 and the Context for variant 1.
     */
    public final Object secondValue;
    /**
     * Holds a Function2 for variant 0 and an extra g0_2 for variant 1; invoke() casts it to match.
     */
    public final Object thirdValue;
    public final g0_2 thirdState;
    public final g0_2 fourthState;
    /**
     * Typed as g0_2 but holds the e0_2 given to the variant-0 constructor, which is why invoke()
     * casts it back for that call.
     */
    public final g0_2 fifthState;

    /**
     * invoke() forwards these arguments in exactly this order, so reordering the parameters
     * changes what the target receives.
     */
    public DatePickerActionLambda(g0_2 firstState, LocalDate date, DatePresetRange range, g0_2 secondState, g0_2 thirdState, Function2 onSelected, g0_2 fourthState, e0_2 fifthState) {
        this.variant = 0;
        this.firstValue = date;
        this.firstState = firstState;
        this.secondState = secondState;
        this.secondValue = range;
        this.thirdValue = onSelected;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return DatePickerKt.DatePicker$lambda$4$lambda$3$lambda$0(this.firstState, (LocalDate) this.firstValue, (DatePresetRange) this.secondValue, this.secondState, this.thirdState, (Function2) this.thirdValue, this.fourthState, (e0_2) this.fifthState);
            default:
                // The extra g0_2 kept in thirdValue goes fifth, between fourthState and
                // fifthState, matching the second constructor's parameter order.
                return SignUpScreenContentKt.SignUpScreenContent$lambda$40$lambda$39$lambda$33((AuthenticationViewModel) this.firstValue, (Context) this.secondValue, this.firstState, this.secondState, this.thirdState, this.fourthState, (g0_2) this.thirdValue, this.fifthState);
        }
    }

    /**
     * Although it appears after invoke(), this is a constructor, and it always sets variant 1.
     */
    public DatePickerActionLambda(AuthenticationViewModel viewModel, Context context, g0_2 firstState, g0_2 secondState, g0_2 thirdState, g0_2 fourthState, g0_2 extraState, g0_2 fifthState) {
        this.variant = 1;
        this.firstValue = viewModel;
        this.secondValue = context;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.thirdValue = extraState;
        this.fifthState = fifthState;
    }
}
