/*
 * Wraps one zero-argument callback and, when invoked, passes it to one of twenty-nine static
 * helpers chosen by routeId, then returns whatever that helper returns. Many call sites share this
 * one class: each site builds an instance with its own routeId and action, so the id alone decides
 * which helper runs. Both fields are final and set once, so an instance can be invoked any number
 * of times and always takes the same path.
 */
package com.talleren.designsystem.components;

import kotlin.jvm.functions.Function0;

public final class RouteActionThunk0 implements Function0 {
    // Selects which call this shared lambda class forwards to.
    public final int routeId;
    /**
     * The callback handed to the chosen helper. It is never called directly here; it is only
     * passed through.
     */
    public final Function0 action;

    /**
     * Takes routeId first, as RouteBooleanThunk0 does, while most sibling route classes take it
     * last. No range check is made on the id.
     */
    public RouteActionThunk0(int routeId, Function0 action) {
        this.routeId = routeId;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Ids 0 through 27 each map to one helper. Any other value, including negatives or ids of
        // 28 and above, falls to the default branch, so a wrong id runs invokeCloseCallback
        // instead of failing.
        switch (this.routeId) {
            case 0:
                return DialogsKt$ConfirmationDialog$4.runAction(this.action);
            case 1:
                return DialogsKt$TongitsInfoConfirmDialog$5.invokeConfirmAction(this.action);
            case 2:
                return GenerateCaptchaKt$CustomImageSlider$1$4$1.invokeFinishedCallback(this.action);
            case 3:
                return PasswordTextFieldKt$PasswordTextField$2$1$1$1.invokeClearAction(this.action);
            case 4:
                return TermsAndPrivacyScreenKt$TermsAndPrivacyScreen$4.invokeTermsClickAction(this.action);
            case 5:
                // Routes 4 and 5 share a target class but reach separate terms and privacy click
                // helpers with the same action argument.
                return TermsAndPrivacyScreenKt$TermsAndPrivacyScreen$4.invokePrivacyClickAction(this.action);
            case 6:
                // Routes 6 to 8 each go to a different BottomModalKt helper, so the id, not the
                // action, decides which modal callback runs.
                return BottomModalKt.invokeHeaderCloseCallback(this.action);
            case 7:
                return BottomModalKt.invokeCustomDismissCallback(this.action);
            case 8:
                return BottomModalKt.invokeDismissCallback(this.action);
            case 9:
                return ButtonsKt.invokeClaimAction(this.action);
            case 10:
                return ButtonsKt.invokeImageButtonAction(this.action);
            case 11:
                return ButtonsKt.invokeBackButtonAction(this.action);
            case 12:
                return ButtonsKt.invokeAllButtonAction(this.action);
            case 13:
                return ButtonsKt.invokeIconRoundedCornerAction(this.action);
            case 14:
                return ButtonsKt.invokeGradientAction(this.action);
            case 15:
                return ButtonsKt.invokeRoundedCornerAction(this.action);
            case 16:
                return CommonFooterKt.runTermsOfUseClick(this.action);
            case 17:
                return CommonFooterKt.runPrivacyPolicyClick(this.action);
            case 18:
                return DirectoryTitlesKt.invokeTitleClick(this.action);
            case 19:
                return DirectoryTitlesKt.invokeNavigationClick(this.action);
            case 20:
                return HeaderKt.invokeHeaderAction(this.action);
            case 21:
                return RoundedCornerButtonKt.invokeClickAction(this.action);
            case 22:
                return TermsAndPrivacyScreenKt.invokeTermsOfUseCallback(this.action);
            case 23:
                return TermsAndPrivacyScreenKt.invokeAction(this.action);
            case 24:
                return TopBarMoreKt.invokeAction(this.action);
            case 25:
                return TopBarSignOutKt.invokeAction(this.action);
            case 26:
                return TopBarVerifyMoreKt.invokeMoreClick(this.action);
            case 27:
                return ZolozViewKt$ZolozWebView$5$1$1$2.invokeResultCallback(this.action);
            default:
                return ZolozViewKt$ZolozWebView$5$1$1$2.invokeCloseCallback(this.action);
        }
    }
}
