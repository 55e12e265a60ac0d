package com.synovik.withdraw

import D3.A_2
import N0.H_2
import androidx.compose.foundation.layout.FillElement
import c0.X
import c0.g0_2
import c0.r1_2
import c0.z0_2
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.Accounts
import com.talleren.designsystem.ColorKt
import com.talleren.designsystem.components.CustomDialogKt
import v0.i0_2
import app.wallet.WalletEvent

/**
 * Renders the GCash account screen from the state holders and callbacks captured in the
 * constructor. The dialog, title, list and footer are all built from these fields.
 */
internal class GCashScreen18 : Function2<c0.l, Int, Unit> {
    private val accountIdDelegate: g0_2
    private val accountList: List<Accounts>
    private val displayWithdrawPasswordDelegate: g0_2
    private val getByIdDelegate: r1_2
    private val mainViewModel: MainViewModel
    private val navController: A_2
    private val onBack: Function0<Unit>
    private val onEvent: Function1<WalletEvent, Unit>
    private val privacyClicked: Function0<Unit>
    private val showDialogDelegate: g0_2
    private val termsClicked: Function0<Unit>

    constructor(
        showDialogDelegate: g0_2,
        getByIdDelegate: r1_2,
        navController: A_2,
        mainViewModel: MainViewModel,
        accountList: List<Accounts>,
        onBack: Function0<Unit>,
        onEvent: Function1<WalletEvent, Unit>,
        termsClicked: Function0<Unit>,
        privacyClicked: Function0<Unit>,
        displayWithdrawPasswordDelegate: g0_2,
        accountIdDelegate: g0_2,
    ) {
        this.showDialogDelegate = showDialogDelegate
        this.getByIdDelegate = getByIdDelegate
        this.navController = navController
        this.mainViewModel = mainViewModel
        this.accountList = accountList
        this.onBack = onBack
        this.onEvent = onEvent
        this.termsClicked = termsClicked
        this.privacyClicked = privacyClicked
        this.displayWithdrawPasswordDelegate = displayWithdrawPasswordDelegate
        this.accountIdDelegate = accountIdDelegate
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: c0.l, changed: Int) {
        // The body may be skipped only when the low two bits of changed equal 2. For example,
        // changed = 6 gives 6 and 3 = 2.
        if ((changed and 3) == 2) {
            val skipping = composer as c0.p_2
            if (skipping.E()) {
                skipping.U()
                return
            }
        }
        val composerImpl = composer as c0.p_2
        composerImpl.a0(713376910)
        val showDialog = GCashScreenKt.`GCashScreen$lambda$35`(showDialogDelegate)
        val empty: X = c0.k.b
        // The KYC dialog is emitted only while the showDialog state is true. The account layout
        // below is emitted either way.
        if (showDialog) {
            composerImpl.a0(713378682)
            val dialogState = showDialogDelegate
            // A stored dismiss action is reused. A new one is built only when the slot still holds
            // c0.k.b.
            var dismiss = composerImpl.O()
            // Dismissing the KYC dialog only hides it
            if (dismiss === empty) {
                dismiss = { GCashScreenKt.`GCashScreen$lambda$36`(dialogState, false) }
                composerImpl.l0(dismiss)
            }
            val onDismiss = dismiss as Function0<Unit>
            composerImpl.q(false)
            CustomDialogKt.CustomDialog(
                "Complete your KYC now!",
                onDismiss,
                false,
                k0.c_2.f(
                    1690243400,
                    `GCashScreenKt$GCashScreen$18$2`(getByIdDelegate, navController, mainViewModel, showDialogDelegate),
                    composerImpl
                ),
                composerImpl,
                3510,
                0
            )
        }
        composerImpl.q(false)
        val modifierCompanion: o0.o_2 = o0.r_2.Companion
        val fill: FillElement = androidx.compose.foundation.layout.d_2.c
        modifierCompanion.f(fill)
        val background: o0.r_2 = androidx.compose.foundation.a_2.b(fill, ColorKt.getColor_252328(), i0_2.a)
        val list = accountList
        val back = onBack
        val nav = navController
        val eventHandler = onEvent
        val terms = termsClicked
        val privacy = privacyClicked
        val passwordState = displayWithdrawPasswordDelegate
        val accountIdState = accountIdDelegate
        val arrangement: E.e_2 = E.k.c
        val measurePolicy: E.x_2 = E.w_2.a(arrangement, o0.c_2.n, composerImpl, 0)
        val compositeKeyHash = composerImpl.P
        val localMap: z0_2 = composerImpl.n()
        val materialized: o0.r_2 = o0.a_2.c(composerImpl, background)
        val factory: H_2 = N0.j_2.b
        composerImpl.e0()
        if (composerImpl.O) {
            composerImpl.m(factory)
        } else {
            composerImpl.o0()
        }
        c0.b_2.A(composerImpl, measurePolicy, N0.j_2.e)
        c0.b_2.A(composerImpl, localMap, N0.j_2.d)
        val setHash: N0.i_2 = N0.j_2.f
        // This runs on the first insert, or when the stored hash no longer matches
        // compositeKeyHash.
        if (composerImpl.O || composerImpl.O() != compositeKeyHash) {
            j1.a_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
        }
        c0.b_2.A(composerImpl, materialized, N0.j_2.c)
        // The title shows the saved count against the cap of five. Three accounts give "GCash
        // Account(3/5)".
        val title = "GCash Account(" + list.size + "/5)"
        composerImpl.a0(-1236489269)
        val backChanged = composerImpl.h(back)
        var backAction = composerImpl.O()
        // The click handler is rebuilt whenever back changes, so it always calls the current
        // callback.
        if (backChanged || backAction === empty) {
            backAction = { back.invoke() }
            composerImpl.l0(backAction)
        }
        val onBackClick = backAction as Function0<Unit>
        composerImpl.q(false)
        GCashScreenKt.AccountTextNavigation(title, onBackClick, composerImpl, 0, 0)
        // 10 is passed both to the padding call, next to 15, and to the vertical arrangement.
        val spacing = 10f
        val padding: o0.r_2 = androidx.compose.foundation.layout.c_2.n(modifierCompanion, 15f, spacing)
        val verticalArrangement: E.h_2 = E.k.h(spacing)
        composerImpl.a0(-1236478785)
        // passwordState and accountIdState are left out of this check. The lambda reads them each
        // time it runs rather than capturing their values here.
        val contentChanged = composerImpl.j(list) or composerImpl.j(nav) or composerImpl.h(eventHandler) or
            composerImpl.h(terms) or composerImpl.h(privacy)
        var content = composerImpl.O()
        if (contentChanged || content === empty) {
            val newContent: (G.w_2) -> Unit = { scope ->
                // Saved accounts are listed unless the withdraw password prompt is shown
                if (!GCashScreenKt.`GCashScreen$lambda$29`(passwordState)) {
                    val key = `GCashScreenKt$GCashScreen$18$invoke$lambda$8$lambda$7$lambda$6$$inlined$items$default$1`.INSTANCE
                    val size = list.size
                    val contentType = `GCashScreenKt$GCashScreen$18$invoke$lambda$8$lambda$7$lambda$6$$inlined$items$default$3`(key, list)
                    val item = `GCashScreenKt$GCashScreen$18$invoke$lambda$8$lambda$7$lambda$6$$inlined$items$default$4`(list, passwordState, accountIdState)
                    val itemContent = k0.b_2(item, true, -632812321)
                    (scope as G.j_2).s(size, null, contentType, itemContent)
                }
                // At most five accounts can be added
                if (list.size < 5 && !GCashScreenKt.`GCashScreen$lambda$29`(passwordState)) {
                    val addAccount = `GCashScreenKt$GCashScreen$18$3$2$1$2`(nav)
                    G.w_2.b(scope, k0.b_2(addAccount, true, 2012922977))
                }
                if (GCashScreenKt.`GCashScreen$lambda$29`(passwordState)) {
                    val passwordPrompt = `GCashScreenKt$GCashScreen$18$3$2$1$3`(nav, eventHandler, accountIdState)
                    G.w_2.b(scope, k0.b_2(passwordPrompt, true, -190514782))
                }
                val footer = `GCashScreenKt$GCashScreen$18$3$2$1$4`(terms, privacy)
                G.w_2.b(scope, k0.b_2(footer, true, 593911823))
            }
            composerImpl.l0(newContent)
            content = newContent
        }
        val lazyContent = content as Function1<G.w_2, Unit>
        composerImpl.q(false)
        y2.c_2.c(padding, null, null, verticalArrangement, null, null, false, null, lazyContent, composerImpl, 24582, 494)
        composerImpl.q(true)
    }
}
