/*
 * Holds two prebuilt content lambdas. Each draws the literal "Please input" in Color_6B6676 with
 * the same style and the same trailing arguments. They differ only in the integer handed to
 * k0.b_2, so each stays its own instance with its own key, even though both draw the same thing.
 */
package com.synovik.withdraw

import X0.Z_2
import com.talleren.designsystem.Color_6B6676 as color_6B6676
import com.talleren.designsystem.components.GZWordCommonText_yl_Iexw

internal object `ComposableSingletons$LinkBankAccountScreenKt` {

    internal val `lambda-1`: Function2<c0.l, Int, Unit> = k0.b_2(
        content@{ composer: c0.l, changed: Int ->
            // Nothing changed: let the composer skip this group
            if ((changed and 3) == 2) {
                val composerImpl = composer as c0.p_2
                if (composerImpl.E()) {
                    composerImpl.U()
                    return@content
                }
            }
            // When changed and 3 equals 2 (for example changed = 6) and E() is true, the lambda
            // returns early. Otherwise this label is drawn.
            val fontSize = ab.a_2.q(16)
            val textColor = color_6B6676
            GZWordCommonText_yl_Iexw(
                "Please input", null, null, 0L, null,
                Z_2(textColor, fontSize, null, null, null, 0L, null, null, 5, 0L, 0, 16744444),
                false, 0L, 0, 0, 0, null, null, composer, 6, 0, 8158
            )
        }, false, -528834083
    )

    /**
     * This has the same body as lambda-1 under a different key. Editing the literal or style in
     * one does not change the other, so update both if they must keep matching.
     */
    internal val `lambda-2`: Function2<c0.l, Int, Unit> = k0.b_2(
        content@{ composer: c0.l, changed: Int ->
            // Nothing changed: let the composer skip this group
            if ((changed and 3) == 2) {
                val composerImpl = composer as c0.p_2
                if (composerImpl.E()) {
                    composerImpl.U()
                    return@content
                }
            }
            val fontSize = ab.a_2.q(16)
            val textColor = color_6B6676
            GZWordCommonText_yl_Iexw(
                "Please input", null, null, 0L, null,
                Z_2(textColor, fontSize, null, null, null, 0L, null, null, 5, 0L, 0, 16744444),
                false, 0L, 0, 0, 0, null, null, composer, 6, 0, 8158
            )
        }, false, -1944046043
    )
}
