/*
 * Holds four prebuilt content lambdas that alternate text and icon: the text "Phone", an icon from
 * the integer 2131231242, the text "Verification Code", and an icon from the integer 2131231233.
 * The two text lambdas share Color_6B6676, the Z_2 mask 16744444 and the trailing 6, 0, 8158. The
 * two icon lambdas pass the K7.f_2.v result for their integer to m9.b_2.a, with null as the second
 * argument. Each val is created once and reused on every read.
 */
package com.synovik.withdraw

import X0.Z_2
import com.talleren.designsystem.Color_6B6676 as color_6B6676
import com.talleren.designsystem.components.GZWordCommonText_yl_Iexw

internal object `ComposableSingletons$LinkGcashScreenKt` {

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
            val fontSize = ab.a_2.q(16)
            val textColor = color_6B6676
            GZWordCommonText_yl_Iexw(
                "Phone", null, null, 0L, null,
                Z_2(textColor, fontSize, null, null, null, 0L, null, null, 5, 0L, 0, 16744444),
                false, 0L, 0, 0, 0, null, null, composer, 6, 0, 8158
            )
        }, false, -1443112102
    )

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
            // The ic_search lambda in BankListDialog reads R.drawable.ic_search. This one passes a
            // bare integer literal to K7.f_2.v, so no named constant ties it to anything at
            // compile time.
            val resource = 2131231242
            m9.b_2.a(K7.f_2.v(resource, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124)
        }, false, -610181541
    )

    internal val `lambda-3`: Function2<c0.l, Int, Unit> = k0.b_2(
        content@{ composer: c0.l, changed: Int ->
            // Nothing changed: let the composer skip this group
            if ((changed and 3) == 2) {
                val composerImpl = composer as c0.p_2
                if (composerImpl.E()) {
                    composerImpl.U()
                    return@content
                }
            }
            // The style arguments are the same as in lambda-1: the color, the size, 5, the mask
            // 16744444 and the trailing 6, 0, 8158. Only the literal and the key differ.
            val fontSize = ab.a_2.q(16)
            val textColor = color_6B6676
            GZWordCommonText_yl_Iexw(
                "Verification Code", null, null, 0L, null,
                Z_2(textColor, fontSize, null, null, null, 0L, null, null, 5, 0L, 0, 16744444),
                false, 0L, 0, 0, 0, null, null, composer, 6, 0, 8158
            )
        }, false, 1516462723
    )

    internal val `lambda-4`: Function2<c0.l, Int, Unit> = k0.b_2(
        content@{ composer: c0.l, changed: Int ->
            // Nothing changed: let the composer skip this group
            if ((changed and 3) == 2) {
                val composerImpl = composer as c0.p_2
                if (composerImpl.E()) {
                    composerImpl.U()
                    return@content
                }
            }
            val resource = 2131231233
            // The call has the same shape as lambda-2, with a different integer literal and key.
            // The null second argument is shared by both icon lambdas in this object.
            m9.b_2.a(K7.f_2.v(resource, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124)
        }, false, -1196152508
    )
}
