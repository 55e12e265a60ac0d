/*
 * Holds one prebuilt content lambda that draws the literal "Go" through GZWordCommonText_yl_Iexw,
 * with a modifier from c_2.o, the openSansBoldFont value and a Z_2 style. Because it is a val on
 * an object, the lambda is built once and the same instance is returned on every read.
 */
package com.synovik.withdraw

import X0.Z_2
import com.talleren.designsystem.components.GZWordCommonText_yl_Iexw
import com.talleren.designsystem.utils.openSansBoldFont

internal object `ComposableSingletons$BankAccountScreenKt` {

    internal val `lambda-1`: Function2<c0.l, Int, Unit> = k0.b_2(
        content@{ composer: c0.l, changed: Int ->
            // Nothing changed: let the composer skip this group
            if ((changed and 3) == 2) {
                // The mask keeps only the low two bits of changed. For changed = 2 or 6 (binary
                // 110) the result is 2, so control reaches the E() check. For 1 or 3 it is not 2,
                // so the text is always drawn.
                val composerImpl = composer as c0.p_2
                if (composerImpl.E()) {
                    composerImpl.U()
                    return@content
                }
            }
            val modifier = androidx.compose.foundation.layout.c_2.o(o0.r_2.Companion, 0.0f, 8, 1)
            val font = openSansBoldFont
            val textColor = v0.x_2.e
            val fontSize = ab.a_2.q(16)
            GZWordCommonText_yl_Iexw(
                "Go", null, font, 0L, null,
                Z_2(textColor, fontSize, null, null, null, 0L, null, null, 0, 0L, 0, 16777212),
                false, 0L, 0, 0, 0, modifier, null, composer, 196614, 48, 6106
            )
        }, false, 371575445
    )
}
