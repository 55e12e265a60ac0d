/*
 * Maps a kind fixed at construction to one single-argument function, casting the invoke argument
 * to the type that function takes, so an argument of another type throws ClassCastException before
 * any call. Kinds 0 to 9 have their own branch, and 10 and every value outside 0 to 10 go to
 * ZolozViewKt.ignoreZolozError.
 */
package com.talleren.designsystem.components;

import G.w_2;

import com.talleren.common.MainIntent;
import com.talleren.common.viewmodels.CaptchaIntent;

import X0.S_2;
import X0.X;

import kotlin.jvm.functions.Function1;

public final class IntentHandlerDispatcher implements Function1 {
    public final int kind;

    public IntentHandlerDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Cases 0 and 1 take the same Integer argument and differ only in which function
                // of TermsAndPrivacyScreenKt$TermsAndPrivacyScreen$4 receives it.
                return TermsAndPrivacyScreenKt$TermsAndPrivacyScreen$4.passThroughIndex((Integer) obj);
            case 1:
                return TermsAndPrivacyScreenKt$TermsAndPrivacyScreen$4.passThroughSelectedIndex((Integer) obj);
            case 2:
                return DepositBonusPrizeKt.populateBonusRow((w_2) obj);
            case 3:
                return FlexibleTextFieldKt.onSelectionChanged((X) obj);
            case 4:
                return GenerateCaptchaKt.onPreviewIntent((CaptchaIntent) obj);
            case 5:
                return GenerateCaptchaKt.invokeIgnoreIntent((CaptchaIntent) obj);
            case 6:
                return SubTitleTextKt.ignoreTextLayout((S_2) obj);
            case 7:
                return TermsAndPrivacyScreenKt.ignoreIntent((MainIntent) obj);
            case 8:
                return WebPageViewerKt.ignoreString((String) obj);
            case 9:
                return ZolozViewKt.ignoreZolozResult((String) obj);
            default:
                return ZolozViewKt.ignoreZolozError((String) obj);
        }
    }
}
