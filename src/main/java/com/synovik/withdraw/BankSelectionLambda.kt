/*
 * Passes the bank list, the current selection and two callbacks to BankListDialog. The selection
 * is read through LinkBankAccountScreen$lambda$14 on each call. Each callback is built only once:
 * it is stored through l0 when O() returns k.b, and reused on later calls. The callbacks are set
 * up in a fixed order, dismiss first and then selection, each between an a0 call and q(false).
 */
package com.synovik.withdraw

import c0.g0_2
import c0.k
import c0.l
import c0.p_2
import com.talleren.data.model.response.BankDetails
import w.v_2

// Content of the animated bank picker: shows the bank list dialog, which closes itself
// on dismiss and stores the chosen bank.
internal class BankSelectionLambda(
    internal val `$bankList`: List<BankDetails>,
    internal val `$bankSelected$delegate`: g0_2,
    internal val `$showBankDialog$delegate`: g0_2
) : oe.l<v_2, l, Int, Unit> {

    override fun invoke(animatedVisibilityScope: v_2, composer: l, changed: Int) {
        // The selection is read fresh on every call, so the dialog gets the value as it is now.
        val selectedBank = `LinkBankAccountScreen$lambda$14`(`$bankSelected$delegate`)
        val list = `$bankList`
        val composerImpl = composer as p_2
        composerImpl.a0(-1247782242)
        val showBankDialog = `$showBankDialog$delegate`
        var cached = composerImpl.O()
        val empty = k.b
        // Only when the stored value is k.b by identity is a new closure made and saved through
        // l0. Otherwise the saved closure, with its captured delegate, is reused.
        if (cached === empty) {
            cached = { `LinkBankAccountScreen$lambda$18`(showBankDialog, false) }
            composerImpl.l0(cached)
        }
        @Suppress("UNCHECKED_CAST")
        val onDismiss = cached as Function0<Unit>
        composerImpl.q(false)
        composerImpl.a0(-1247777895)
        val bankSelected = `$bankSelected$delegate`
        var cachedSelect = composerImpl.O()
        if (cachedSelect === empty) {
            // The chosen String goes unchanged to LinkBankAccountScreen$lambda$15, together with
            // the bankSelected delegate.
            cachedSelect = { it: String -> `LinkBankAccountScreen$lambda$15`(bankSelected, it) }
            composerImpl.l0(cachedSelect)
        }
        @Suppress("UNCHECKED_CAST")
        val onBankSelected = cachedSelect as Function1<String, Unit>
        composerImpl.q(false)
        // The list and the selection are passed exactly as they were read above.
        BankListDialog(list, selectedBank, onDismiss, onBankSelected, composerImpl, 3456, 0)
    }
}
