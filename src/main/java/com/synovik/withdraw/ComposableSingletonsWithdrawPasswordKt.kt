/*
 * Holds three prebuilt content lambdas. The first draws the literal "Withdraw Password" as text.
 * The second passes the K7.f_2.v result for the integer 2131231238 to m9.b_2.a. The third passes
 * the result for 2131231236, together with "Clear Text", to Z.b1_2.a. The object is initialized on
 * first access, and the same instances are returned after that.
 */
package com.synovik.withdraw

import X0.Z_2
import com.talleren.designsystem.components.GZWordCommonText_yl_Iexw

internal object `ComposableSingletons$WithdrawPasswordKt` {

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
            // Unlike the other text lambdas, Z_2 gets 0L where they pass a color, and the mask
            // 16777213 where they pass 16777212 or 16744444. The trailing 196614, 0, 8158 match
            // neither of the other two patterns.
            GZWordCommonText_yl_Iexw(
                "Withdraw Password", null, null, 0L, null,
                Z_2(0L, ab.a_2.q(16), null, null, null, 0L, null, null, 0, 0L, 0, 16777213),
                false, 0L, 0, 0, 0, null, null, composer, 196614, 0, 8158
            )
        }, false, -886655383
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
            val resource = 2131231238
            m9.b_2.a(K7.f_2.v(resource, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124)
        }, false, 1804308040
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
            val resource = 2131231236
            val str = "Clear Text"
            // The first argument comes from K7.f_2.v, as in the icon lambdas. The call goes to
            // Z.b1_2.a instead, with "Clear Text" as the second argument and 12 as the last.
            Z.b1_2.a(K7.f_2.v(resource, composer, 0), str, null, 0L, composer, 48, 12)
        }, false, 1878911819
    )
}
