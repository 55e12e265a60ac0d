/*
 * Holds two prebuilt content lambdas. One draws the literal "Search Bank Name" in Color_6B6676.
 * The other draws R.drawable.ic_search from the design system. Each is an object val, created once
 * and reused on every read.
 */
package com.synovik.withdraw

import X0.Z_2
import com.talleren.designsystem.R
import com.talleren.designsystem.Color_6B6676 as color_6B6676
import com.talleren.designsystem.components.GZWordCommonText_yl_Iexw

internal object `ComposableSingletons$BankListDialogKt` {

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
            // Only the literal and the color are particular to this lambda. The Z_2 arguments and
            // the trailing 6, 0, 8158 match the text lambdas in LinkBankAccount and LinkGcash
            // exactly.
            val fontSize = ab.a_2.q(16)
            val textColor = color_6B6676
            GZWordCommonText_yl_Iexw(
                "Search Bank Name", null, null, 0L, null,
                Z_2(textColor, fontSize, null, null, null, 0L, null, null, 5, 0L, 0, 16744444),
                false, 0L, 0, 0, 0, null, null, composer, 6, 0, 8158
            )
        }, false, -121065957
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
            val resource = R.drawable.ic_search
            // The K7.f_2.v result for the drawable goes first. An empty string is the second
            // argument here, while the icon lambdas in LinkGcash and WithdrawPassword pass null.
            m9.b_2.a(K7.f_2.v(resource, composer, 0), "", null, null, null, 0.0f, null, composer, 48, 124)
        }, false, -1186033188
    )
}
