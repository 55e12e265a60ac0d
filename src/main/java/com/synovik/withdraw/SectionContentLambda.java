/*
 * Lets one class stand in for six composable sections that share one signature: a title, a back
 * callback and two ints. The constructor captures those four values with kind last. When invoke is
 * called with the two Function2 arguments, it casts the first to c0.l, unboxes the second, and
 * hands all six values to the renderer that kind picks.
 */
package com.synovik.withdraw;

import com.talleren.designsystem.components.TopBarMoreKt;
import com.talleren.ui.component.HeaderBarAllGameKt;
import com.talleren.ui.section.auth.AuthCommonSectionKt;
import com.talleren.ui.section.wallet.LinkAccountSectionKt;
import com.talleren.ui.section.wallet.WalletCommonSectionKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionContentLambda implements Function2 {
    public final String title;
    public final Function0 onBack;
    /**
     * paramOne and paramTwo reach whichever renderer kind picks unchanged; this class never reads
     * them itself.
     */
    public final int paramOne;
    public final int paramTwo;
    // Selects which composable this lambda renders.
    public final int kind;
    /**
     * Example: ("t", back, 1, 0, 3) makes invoke call AuthCommonSectionKt.updateSignInButton("t",
     * back, 1, 0, composer, n). Only kind 0 reaches a renderer in this package.
     */
    public SectionContentLambda(String str, Function0 function0, int i, int i2, int i3) {
        this.kind = i3;
        this.title = str;
        this.onBack = function0;
        this.paramOne = i;
        this.paramTwo = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object obj) {
        switch (this.kind) {
            case 0:
                c0.l composer = (c0.l) p1;
                int intValue = ((Integer) obj).intValue();
                return GCashScreenKt.invokeAccountTextNavigation(this.title, this.onBack, this.paramOne, this.paramTwo, composer, intValue);
            case 1:
                c0.l composer2 = (c0.l) p1;
                int intValue1 = ((Integer) obj).intValue();
                return TopBarMoreKt.renderCustomTopBar(this.title, this.onBack, this.paramOne, this.paramTwo, composer2, intValue1);
            case 2:
                c0.l composer3 = (c0.l) p1;
                int intValue2 = ((Integer) obj).intValue();
                return HeaderBarAllGameKt.invokeHeaderBarAllGame(this.title, this.onBack, this.paramOne, this.paramTwo, composer3, intValue2);
            case 3:
                c0.l composer4 = (c0.l) p1;
                int intValue3 = ((Integer) obj).intValue();
                return AuthCommonSectionKt.updateSignInButton(this.title, this.onBack, this.paramOne, this.paramTwo, composer4, intValue3);
            case 4:
                c0.l composer5 = (c0.l) p1;
                int intValue4 = ((Integer) obj).intValue();
                return LinkAccountSectionKt.renderLinkAccountSection(this.title, this.onBack, this.paramOne, this.paramTwo, composer5, intValue4);
            // Kind 5, and any other value outside 0 to 4, renders through
            // WalletCommonSectionKt.errorDialogWrapper.
            default:
                c0.l composer6 = (c0.l) p1;
                int intValue5 = ((Integer) obj).intValue();
                return WalletCommonSectionKt.errorDialogWrapper(this.title, this.onBack, this.paramOne, this.paramTwo, composer6, intValue5);
        }
    }
}
