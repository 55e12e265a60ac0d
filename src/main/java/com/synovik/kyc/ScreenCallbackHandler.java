/*
 * Routes each value a form input reports to the matching static update method in KYCScreenKt,
 * always passing the same captured KYCViewModel with it. The selector set at construction picks
 * the field, so one instance serves one field for its whole life.
 */
package com.synovik.kyc;

import kotlin.jvm.functions.Function1;

/** Bridges input callbacks to the view model. */
public final class ScreenCallbackHandler implements Function1 {
    public final int selector;
    public final KYCViewModel viewModel;

    public ScreenCallbackHandler(KYCViewModel viewModel, int i) {
        this.selector = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases 0 to 5 and 7 to 11 expect a String. Case 6 and the default expect a Boolean, which
        // is unboxed, so a null there throws NullPointerException.
        switch (this.selector) {
            case 0:
                return KYCScreenKt.updateSourceOfIncome(this.viewModel, (String) obj);
            case 1:
                return KYCScreenKt.updatePlaceOfBirth(this.viewModel, (String) obj);
            case 2:
                return KYCScreenKt.updateLastName(this.viewModel, (String) obj);
            case 3:
                return KYCScreenKt.updateGender(this.viewModel, (String) obj);
            case 4:
                return KYCScreenKt.updateFirstName(this.viewModel, (String) obj);
            case 5:
                return KYCScreenKt.updateEmployerName(this.viewModel, (String) obj);
            case 6:
                return KYCScreenKt.updateSameAsPresentAddress(this.viewModel, ((Boolean) obj).booleanValue());
            case 7:
                return KYCScreenKt.updatePermanentAddress(this.viewModel, (String) obj);
            case 8:
                return KYCScreenKt.updateNationality(this.viewModel, (String) obj);
            case 9:
                return KYCScreenKt.updateMiddleName(this.viewModel, (String) obj);
            case 10:
                return KYCScreenKt.updatePresentAddress(this.viewModel, (String) obj);
            case 11:
                return KYCScreenKt.updateWork(this.viewModel, (String) obj);
            default:
                // Selector 12 and any value outside 0 to 11 end up here.
                return KYCScreenKt.updateNoMiddleName(this.viewModel, ((Boolean) obj).booleanValue());
        }
    }
}
