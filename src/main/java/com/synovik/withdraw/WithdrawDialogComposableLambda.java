/*
 * Defers one of two calls, a captcha-backed GCash linking screen or a date picker dialog, behind a
 * Function2 of a Composer and a boxed Integer. Each constructor fixes the variant and fills the
 * named fields. invoke casts them back in the same order as that constructor's parameters and
 * forwards them with both stored flag words.
 */
package com.synovik.withdraw;

import app.dispatch2.ComposeScope;

import wallet.WalletUiState;

import runtime.Composer;
import runtime.MutableState2;

import com.talleren.common.viewmodels.CaptchaVerificationState;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.data.model.CaptchaModel;
import com.talleren.feature.transaction.ui.dialog.DatePickerDialogKt;

import date.DateValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WithdrawDialogComposableLambda implements Function2 {
    public final int variant;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * viewModel and onAction are filled by both constructors with the same types; callback holds a
     * Function1 for variant 0 but a Function2 for variant 1, so its cast depends on the branch.
     */
    public final MainViewModel viewModel;
    public final Function0 onAction;
    public final Object fifthArg;
    public final Object callback;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Variant 0: the scope, captcha state, captcha model, intent handler, view model, action,
     * wallet state and second handler fill firstArg through callback in that order.
     */
    public WithdrawDialogComposableLambda(ComposeScope composeScope, CaptchaVerificationState captchaVerificationState, CaptchaModel captchaModel, Function1 function1, MainViewModel mainViewModel, Function0 function0, WalletUiState walletUiState, Function1 function12, int i, int i2) {
        this.variant = 0;
        this.firstArg = composeScope;
        this.secondArg = captchaVerificationState;
        this.thirdArg = captchaModel;
        this.fourthArg = function1;
        this.viewModel = mainViewModel;
        this.onAction = function0;
        this.fifthArg = walletUiState;
        this.callback = function12;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    /**
     * Variant 1: the two MutableState2 values and the two DateValue values fill firstArg to
     * fourthArg, the Function2 goes to callback and the second Function0 to fifthArg.
     */
    public WithdrawDialogComposableLambda(MainViewModel mainViewModel, MutableState2 mutableState2, MutableState2 mutableState22, DateValue dateValue, DateValue dateValue2, Function2 function2, Function0 function0, Function0 function02, int i, int i2) {
        this.variant = 1;
        this.viewModel = mainViewModel;
        this.firstArg = mutableState2;
        this.secondArg = mutableState22;
        this.thirdArg = dateValue;
        this.fourthArg = dateValue2;
        this.callback = function2;
        this.onAction = function0;
        this.fifthArg = function02;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    /**
     * Any variant other than 0 reaches the date picker; both branches unbox the incoming integer
     * and pass it last, after the Composer.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                Composer composer3 = (Composer) composer;
                int iIntValue2 = ((Integer) changedFlags).intValue();
                return LinkGcashScreenKt.linkGCashScreenWithNavigation((ComposeScope) this.firstArg, (CaptchaVerificationState) this.secondArg, (CaptchaModel) this.thirdArg, (Function1) this.fourthArg, this.viewModel, this.onAction, (WalletUiState) this.fifthArg, (Function1) this.callback, this.changedFlags, this.changedFlags2, composer3, iIntValue2);
            default:
                Composer composer2 = (Composer) composer;
                int iIntValue = ((Integer) changedFlags).intValue();
                return DatePickerDialogKt.recomposeDatePickerDialog(this.viewModel, (MutableState2) this.firstArg, (MutableState2) this.secondArg, (DateValue) this.thirdArg, (DateValue) this.fourthArg, (Function2) this.callback, this.onAction, (Function0) this.fifthArg, this.changedFlags, this.changedFlags2, composer2, iIntValue);
        }
    }

}
