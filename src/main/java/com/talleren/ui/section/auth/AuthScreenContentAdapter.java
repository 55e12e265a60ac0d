/*
 * Adapts a three-argument oe.l call into one of three static handlers chosen by classId, passing
 * along two g0_2 references and a target captured at construction. Cases 0 and 1 cast the
 * arguments to String and the target to AuthenticationViewModel, then forward to the sign-in or
 * the sign-up onFacebookLogin. Any other classId reads the arguments as a String and two Lists and
 * forwards to the voucher-state update.
 */
package com.talleren.ui.section.auth;

import c0.g0_2;

import com.quarevex.rewards.sections.BonusCreditsSectionKt;
import com.talleren.viewmodel.AuthenticationViewModel;

import java.util.List;

public final class AuthScreenContentAdapter implements oe.l {
    public final int classId;
    public final g0_2 firstState;
    public final g0_2 secondState;
    /**
     * Declared as Object because it holds an AuthenticationViewModel or a g0_2, depending on the
     * constructor used; invoke casts it back in each case.
     */
    public final Object target;

    /**
     * Fixes classId at 2, so invoke always takes the default voucher branch, where target is cast
     * back to g0_2.
     */
    public AuthScreenContentAdapter(g0_2 firstState, g0_2 secondState, g0_2 target) {
        this.classId = 2;
        this.firstState = firstState;
        this.secondState = secondState;
        this.target = target;
    }

    /**
     * Callers must pass 0 or 1 here. Any other classId routes to the default branch, where casting
     * the view model to g0_2 throws ClassCastException.
     */
    public AuthScreenContentAdapter(AuthenticationViewModel viewModel, g0_2 firstState, g0_2 secondState, int classId) {
        this.classId = classId;
        this.target = viewModel;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override // oe.l
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.classId) {
            case 0:
                {
                    String firstText = (String) first;
                    String secondText = (String) second;
                    String thirdText = (String) third;
                    g0_2 inputValue = this.firstState;
                    g0_2 fullPhoneNumber = this.secondState;
                    AuthenticationViewModel viewModel = (AuthenticationViewModel) this.target;
                    return SignInScreenContentKt.onFacebookLogin(viewModel, inputValue, fullPhoneNumber, firstText, secondText, thirdText);
                }
            case 1:
                {
                    String firstText = (String) first;
                    String secondText = (String) second;
                    String thirdText = (String) third;
                    g0_2 inputValue = this.firstState;
                    g0_2 fullPhoneNumber = this.secondState;
                    AuthenticationViewModel viewModel = (AuthenticationViewModel) this.target;
                    return SignUpScreenContentKt.onFacebookLogin(viewModel, inputValue, fullPhoneNumber, firstText, secondText, thirdText);
                }
            default:
                {
                    String text = (String) first;
                    List firstList = (List) second;
                    List secondList = (List) third;
                    return BonusCreditsSectionKt.updateVoucherState(this.firstState, this.secondState, (g0_2) this.target, text, firstList, secondList);
                }
        }
    }
}
