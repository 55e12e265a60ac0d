/*
 * Supplies initial values for account, auth and bank-transfer sections. The single index set in
 * the constructor selects one of thirty initializers, and each invoke calls that initializer again
 * rather than reusing an earlier result. The instance holds no other state, so the same index
 * always reaches the same initializer.
 */
package com.talleren.ui.section.account;

import com.talleren.ui.section.auth.AuthCommonSectionKt;
import com.talleren.ui.section.auth.SignInScreenContentKt;
import com.talleren.ui.section.auth.SignUpScreenContentKt;
import com.talleren.ui.section.wallet.BankTransferSectionKt;

import kotlin.jvm.functions.Function0;

public final class AccountSectionFactory implements Function0 {
    public final int caseIndex;

    public AccountSectionFactory(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        // Any index above 28 or below 0 reaches the default and returns the initial account
        // number, so a mistyped index yields that value without raising an error.
        switch (this.caseIndex) {
            case 0:
                // Indexes 0 to 8 cover the account sections: header edit and menu, biggest
                // winnings, the four avatar values and KYC.
                return AccountHeaderSectionKt.initialEditState();
            case 1:
                return AccountHeaderSectionKt.initialMenuState();
            case 2:
                return BiggestWinningsSectionKt.initialWinningsState();
            case 3:
                return BiggestWinningsSectionKt.initialSelectedTab();
            case 4:
                return ChangeAvatarSectionKt.initialAvatarState();
            case 5:
                return ChangeAvatarSectionKt.initialSelectedAvatar();
            case 6:
                return ChangeAvatarSectionKt.initialModalVisible();
            case 7:
                return ChangeAvatarSectionKt.initialUploadState();
            case 8:
                return KycVerificationSectionKt.initialKycState();
            case 9:
                // Indexes 9 through 23 all draw from AuthCommonSectionKt, one field or flag per
                // index, such as 9 for the phone number and 19 for the countdown.
                return AuthCommonSectionKt.phoneNumberState();
            case 10:
                return AuthCommonSectionKt.emailState();
            case 11:
                return AuthCommonSectionKt.passwordState();
            case 12:
                return AuthCommonSectionKt.confirmPasswordState();
            case 13:
                return AuthCommonSectionKt.verificationCodeState();
            case 14:
                return AuthCommonSectionKt.inviteCodeState();
            case 15:
                return AuthCommonSectionKt.usernameState();
            case 16:
                return AuthCommonSectionKt.passwordVisibleState();
            case 17:
                return AuthCommonSectionKt.confirmPasswordVisibleState();
            case 18:
                return AuthCommonSectionKt.agreeTermsState();
            case 19:
                return AuthCommonSectionKt.countdownState();
            case 20:
                return AuthCommonSectionKt.loadingState();
            case 21:
                return AuthCommonSectionKt.errorMessageState();
            case 22:
                return AuthCommonSectionKt.countryCodeState();
            case 23:
                return AuthCommonSectionKt.captchaState();
            case 24:
                // Indexes 24 to 26 come from the sign-in content, 27 from sign-up, and 28 onward
                // from the bank transfer form.
                return SignInScreenContentKt.initialAccountInput();
            case 25:
                return SignInScreenContentKt.initialPasswordInput();
            case 26:
                return SignInScreenContentKt.initialRememberMe();
            case 27:
                return SignUpScreenContentKt.initialSignUpState();
            case 28:
                return BankTransferSectionKt.initialBankName();
            default:
                return BankTransferSectionKt.initialAccountNumber();
        }
    }
}
