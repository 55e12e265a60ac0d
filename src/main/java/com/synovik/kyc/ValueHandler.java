/*
 * Sends one incoming value to one of nineteen static methods picked by a selector fixed at
 * construction, and returns that method's result. No other state is captured, so instances with
 * the same selector act the same.
 */
package com.synovik.kyc;

import kotlin.jvm.functions.Function1;

/** Dispatches single-argument callbacks to the screen lambdas by selector. */
public final class ValueHandler implements Function1 {
    public final int selector;

    public ValueHandler(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type depends on the case: 0 to 3 need an Integer, 10 and 17 a Boolean, and
        // the rest a String. These are casts only, so a null passes through to the target.
        switch (this.selector) {
            case 0:
                return KYCScreenKt$KYCScreen$39.identityIntC((Integer) obj);
            case 1:
                return KYCScreenKt$KYCScreen$39.identityIntD((Integer) obj);
            case 2:
                return KYCScreenKt$KYCScreen$39.identityIntA((Integer) obj);
            case 3:
                return KYCScreenKt$KYCScreen$39.identityIntB((Integer) obj);
            case 4:
                return KYCScreenKt$KYCScreen$39$2$4$1$1$1.ignoreSelectedText((String) obj);
            case 5:
                return KYCScreenKt.ignoreTextJ((String) obj);
            case 6:
                return KYCScreenKt.ignoreTextL((String) obj);
            case 7:
                return KYCScreenKt.ignoreTextK((String) obj);
            case 8:
                return KYCScreenKt.ignoreTextE((String) obj);
            case 9:
                return KYCScreenKt.ignoreTextD((String) obj);
            case 10:
                return KYCScreenKt.ignoreToggle((Boolean) obj);
            case 11:
                return KYCScreenKt.ignoreTextH((String) obj);
            case 12:
                return KYCScreenKt.ignoreTextA((String) obj);
            case 13:
                return KYCScreenKt.ignoreTextF((String) obj);
            case 14:
                return KYCScreenKt.ignoreTextC((String) obj);
            case 15:
                return KYCScreenKt.ignoreTextG((String) obj);
            case 16:
                return KYCScreenKt.ignoreTextI((String) obj);
            case 17:
                return KYCScreenKt.ignoreFlag((Boolean) obj);
            // Selector 18 and every other value outside 0 to 17 reach this case, which calls into
            // a different class from the cases above.
            default:
                return KYCScreenV2Kt.consumeString((String) obj);
        }
    }
}
