/*
 * Binds a MainViewModel to one of four static screen actions, chosen by id, so the action can run
 * later as a no-argument Function0 call.
 */
package com.synovik.settings.credentials;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function0;

public final class CaptchaResetAction implements Function0 {
   public final int id;
   /**
    * Passed unchanged to whichever action the id selects; the same model is reused on every
    * invoke.
    */
   public final MainViewModel model;

    public  CaptchaResetAction(MainViewModel model, int id) {
        this.id = id;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                return ChangePhoneNumberScreenKt$ChangePhoneNumberScreen$12.showTermsDialog(model);
            case 1:
                return ChangePhoneNumberScreenKt$ChangePhoneNumberScreen$12.showPrivacyDialog(model);
            case 2:
                return ChangePhoneNumberScreenKt$ChangePhoneNumberScreen$12.openPrivacyPolicy(model);
            // Ids other than 0 to 2 call openTerms. For example, id 3 and id 7 give the same
            // result.
            default:
                return ChangePhoneNumberScreenKt$ChangePhoneNumberScreen$12.openTerms(model);
        }
    }
}
