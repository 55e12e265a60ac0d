/*
 * Draws the result of K7.f_2.v through m9.b_2.a, with a click handler that sets the bank account
 * number delegate to an empty string. It draws nothing while the delegate's text is empty. The
 * click handler is built once and reused on later calls.
 */
package com.synovik.withdraw

import c0.g0_2
import c0.k
import c0.l
import c0.p_2
import o0.r_2

// Trailing clear icon of the bank account number field: shown only while the field
// has text, and tapping it empties the field.
internal class ClearBankAccountNumberLambda(
    internal val `$bankAccountNumber$delegate`: g0_2
) : Function2<l, Int, Unit> {

    override fun invoke(composer: l, changed: Int) {
        // U() is called and the rest skipped only when the low two bits of changed equal 2 and E()
        // returns true. Any other bits, such as 0 or 1, go on to the text check.
        if ((changed and 3) == 2) {
            val composerImpl = composer as p_2
            if (composerImpl.E()) {
                composerImpl.U()
                return
            }
        }
        // A length of 0 ends the call with nothing drawn, so clearing is offered only while there
        // is text.
        if (`LinkBankAccountScreen$lambda$11`(`$bankAccountNumber$delegate`).length > 0) {
            val modifier = androidx.compose.foundation.layout.c_2.q(r_2.Companion, 0.0f, 0.0f, 5f, 0.0f, 11)
            val composerImpl = composer as p_2
            composerImpl.a0(-1961856724)
            val bankAccountNumber = `$bankAccountNumber$delegate`
            var cached = composerImpl.O()
            // A new closure is created only when O() returns k.b. Later calls reuse the same
            // handler bound to this delegate.
            if (cached === k.b) {
                cached = { `LinkBankAccountScreen$lambda$12`(bankAccountNumber, "") }
                composerImpl.l0(cached)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = cached as Function0<Unit>
            composerImpl.q(false)
            // onClick is attached to the modifier that m9.b_2.a then receives.
            val clickableModifier = androidx.compose.foundation.c_2.c(modifier, false, null, onClick, 7)
            m9.b_2.a(K7.f_2.v(2131231236, composerImpl, 0), null, clickableModifier, null, null, 0.0f, null, composerImpl, 48, 120)
        }
    }
}
