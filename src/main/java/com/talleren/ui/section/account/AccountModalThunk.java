/*
 * A no-argument callback that pairs a Function1 with a boolean and, on invoke, forwards both to
 * one of four avatar modal handlers chosen by the constructor's index.
 */
package com.talleren.ui.section.account;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AccountModalThunk implements Function0 {
    public final int caseIndex;
    public final Function1 function;
    public final boolean flag;

    public AccountModalThunk(Function1 function1, boolean z, int i) {
        this.caseIndex = i;
        this.function = function1;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 and 1 go to the dismiss handlers of two different avatar modals, 2 confirms
        // the avatar, and any other value dismisses the avatar modal.
        switch (this.caseIndex) {
            case 0:
                return ChangeAvatarSectionKt$AvatarBottomModal$6.onDismiss(this.function, this.flag);
            case 1:
                return ChangeAvatarSectionKt$ChooseAvatarModal$4.onDismiss(this.function, this.flag);
            case 2:
                return ChangeAvatarSectionKt.confirmAvatar(this.function, this.flag);
            default:
                return ChangeAvatarSectionKt.dismissAvatarModal(this.function, this.flag);
        }
    }
}
