/*
 * Binds one g0_2 and forwards each single argument, together with it, to one of thirty functions
 * in several screen files. The index fixed at construction picks both the function and the cast
 * applied to the argument, and the state is always passed first. Values outside 0 to 28 all reach
 * HomeGameCategorySectionKt.assignFlag.
 */
package com.synovik.kyc.sections;

import G.w_2;

import X0.X;

import c0.g0_2;

import com.synovik.kyc.model.IDType;
import com.synovik.otp.section.OTPTextFieldSectionKt;
import com.synovik.settings.credentials.section.TextFieldSectionKt;
import com.quarevex.tongits.sections.FreeToWinCardKt;
import com.quarevex.tongits.sections.PayWinCardKt;
import com.quarevex.tongits.sections.tounament.TournamentItemKt;
import com.talleren.ui.section.auth.SignInScreenContentKt;
import com.talleren.ui.section.auth.SignUpScreenContentKt;
import com.talleren.ui.section.home.HomeGameCategorySectionKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Single-argument callbacks that write into the captured state holder, selected by index.
public final class ScreenCallbackDispatcher implements Function1 {
    /**
     * Not range-checked: for example, 29, 100 and -3 all take the default branch.
     */
    public final int index;
    /**
     * The same instance is passed to every target, so which target runs depends only on index.
     */
    public final g0_2 state;

    public ScreenCallbackDispatcher(g0_2 state, int i) {
        this.index = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // Boolean cases unbox obj, so a null argument throws NullPointerException before the
        // target runs. ScreenActionDispatcher, by contrast, passes Booleans boxed.
        switch (this.index) {
            case 0:
                return IDSelectionSectionKt.selectIdType(this.state, (IDType) obj);
            case 1:
                return IDSelectionSectionKt.selectIdTypeV2(this.state, (IDType) obj);
            case 2:
                return PersonalInfoSectionKt.setBirthdayValue(this.state, (String) obj);
            case 3:
                return OTPTextFieldSectionKt.updatePhoneFocus(this.state, ((Boolean) obj).booleanValue());
            case 4:
                // The X cases (4, 6, 8, 10, 17, 19, 20, 22 and 23) pass the argument on after a
                // cast, and a value of another type throws ClassCastException.
                return OTPTextFieldSectionKt.updateTextFieldState(this.state, (X) obj);
            case 5:
                return OTPTextFieldSectionKt.updateVerificationFocus(this.state, ((Boolean) obj).booleanValue());
            case 6:
                return OTPTextFieldSectionKt.updatePhoneCursor(this.state, (X) obj);
            case 7:
                return TextFieldSectionKt.setPhoneFocused(this.state, ((Boolean) obj).booleanValue());
            case 8:
                return TextFieldSectionKt.storeVerificationValue(this.state, (X) obj);
            case 9:
                return TextFieldSectionKt.setVerificationFocused(this.state, ((Boolean) obj).booleanValue());
            case 10:
                return TextFieldSectionKt.storePhoneValue(this.state, (X) obj);
            case 11:
                return FreeToWinCardKt.storeText(this.state, (String) obj);
            case 12:
                // Cases 12 and 13 cast obj to w_2.
                return FreeToWinCardKt.buildListItems(this.state, (w_2) obj);
            case 13:
                return PayWinCardKt.buildMockItems(this.state, (w_2) obj);
            case 14:
                return TournamentItemKt.updateText(this.state, (String) obj);
            case 15:
                return SignInScreenContentKt.updateAcceptedFlag(this.state, ((Boolean) obj).booleanValue());
            case 16:
                return SignInScreenContentKt.onMobileFocusChanged(this.state, ((Boolean) obj).booleanValue());
            case 17:
                return SignInScreenContentKt.onMobileFieldSizeChanged(this.state, (X) obj);
            case 18:
                return SignInScreenContentKt.onOtpFocusChanged(this.state, ((Boolean) obj).booleanValue());
            case 19:
                return SignInScreenContentKt.onOtpFieldSizeChanged(this.state, (X) obj);
            case 20:
                return SignInScreenContentKt.onPasswordFieldSizeChanged(this.state, (X) obj);
            case 21:
                return SignUpScreenContentKt.setBooleanState(this.state, ((Boolean) obj).booleanValue());
            case 22:
                return SignUpScreenContentKt.setFieldSizeState(this.state, (X) obj);
            case 23:
                return SignUpScreenContentKt.setTextSizeState(this.state, (X) obj);
            case 24:
                return SignUpScreenContentKt.setFlagState(this.state, ((Boolean) obj).booleanValue());
            case 25:
                // Cases 25, 27 and 28 cast obj to List. The cast checks only that obj is a List,
                // not the type of its elements.
                return HomeGameCategorySectionKt.updateList(this.state, (List) obj);
            case 26:
                return HomeGameCategorySectionKt.updateFlag(this.state, ((Boolean) obj).booleanValue());
            case 27:
                return HomeGameCategorySectionKt.replaceList(this.state, (List) obj);
            case 28:
                return HomeGameCategorySectionKt.assignList(this.state, (List) obj);
            default:
                return HomeGameCategorySectionKt.assignFlag(this.state, ((Boolean) obj).booleanValue());
        }
    }
}
