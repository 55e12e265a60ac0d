package com.synovik.withdraw

import D3.A_2
import L0.O_2
import N0.H_2
import android.util.Log
import androidx.compose.foundation.layout.FillElement
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import c0.G0_2
import c0.X
import c0.z0_2
import com.talleren.common.BankAccountRoute
import com.talleren.common.GCashRoute
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.api.H5Link
import com.talleren.data.enums.AccountType
import com.talleren.designsystem.ColorKt
import com.talleren.designsystem.components.ZolozViewKt
import v0.i0_2

/**
 * Shows the face-capture web view for requestId. On finish it navigates to the GCash or bank
 * account route and turns fullscreen off. Bit 1 of default means mainViewModel was not supplied.
 */
@Suppress("UNCHECKED_CAST")
fun H5FaceCaptureScreen(
    mainViewModel: MainViewModel?,
    navController: A_2,
    accountType: AccountType,
    requestId: String?,
    composer: c0.l?,
    changed: Int,
    default: Int,
) {
    val composerImpl = composer as c0.p_2
    composerImpl.c0(1627690473)
    var dirty: Int
    var viewModel: MainViewModel?
    if ((changed and 6) == 0) {
        val bits: Int
        if ((default and 1) == 0) {
            viewModel = mainViewModel
            bits = if (composerImpl.j(mainViewModel)) 4 else 2
        } else {
            viewModel = mainViewModel
            bits = 2
        }
        dirty = bits or changed
    } else {
        viewModel = mainViewModel
        dirty = changed
    }
    if ((default and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.j(navController)) 32 else 16)
    }
    if ((default and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(accountType)) 256 else 128)
    }
    if ((default and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.h(requestId)) 2048 else 1024)
    }
    // 0x493 masks the low bit of each group plus bit 0. 1170 (0x492) means every group holds its
    // lower value and bit 0 is clear: 2 | 16 | 128 | 1024 = 1170.
    if ((dirty and 0x493) == 1170 && composerImpl.E()) {
        composerImpl.U()
    } else {
        composerImpl.W()
        if ((changed and 1) != 0 && !composerImpl.C()) {
            composerImpl.U()
            if ((default and 1) != 0) {
                // A default view model is not tracked as a caller argument, so its bits 0xe are
                // cleared.
                dirty = dirty and 0xe.inv()
            }
        } else if ((default and 1) != 0) {
            // No view model was passed: resolve it from the current store owner
            composerImpl.b0(-1614864554)
            // Without a store owner no model can be resolved, and the screen throws instead of
            // rendering.
            val owner: ViewModelStoreOwner = s2.b_2.a(composerImpl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras: r2.c_2 = C5.e_2.p(owner, composerImpl)
            val scope: Gf.a_2 = tf.b_2.a(composerImpl)
            val resolved: ViewModel = K7.f_2.w(MainViewModel::class, owner.viewModelStore, extras, scope)
            composerImpl.q(false)
            viewModel = resolved as MainViewModel
            dirty = dirty and 0xe.inv()
        }
        composerImpl.r()
        composerImpl.a0(1874042540)
        val viewModelChanged = composerImpl.j(viewModel)
        var effect = composerImpl.O()
        val empty: X = c0.k.b
        if (viewModelChanged || effect === empty) {
            val enterFullscreen: suspend ye.x_2.() -> Unit = {
                viewModel!!.setFullscreen(true)
            }
            effect = enterFullscreen
            composerImpl.l0(effect)
        }
        val launchBlock = effect as suspend ye.x_2.() -> Unit
        composerImpl.q(false)
        c0.b_2.f(composerImpl, Unit, launchBlock)
        val fill: FillElement = androidx.compose.foundation.layout.d_2.c
        val background: o0.r_2 = androidx.compose.foundation.a_2.b(fill, ColorKt.getColor_252328(), i0_2.a)
        val measurePolicy: O_2 = E.p_2.d(o0.c_2.b, false)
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
        if (composerImpl.O || composerImpl.O() != compositeKeyHash) {
            j1.a_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
        }
        c0.b_2.A(composerImpl, materialized, N0.j_2.c)
        val link = H5Link
        // The log line and the loaded url are both the face-capture base with requestId appended
        // directly. A null requestId is appended as "null".
        Log.d("WebPageViewer", "WebPageViewer " + link.h5FaceCapture + requestId)
        val url = link.h5FaceCapture + requestId
        composerImpl.a0(-559254356)
        // (dirty and 0x380) == 256 tests accountType's group, so a new account type also rebuilds
        // finish.
        val finishChanged = ((dirty and 0x380) == 256) or composerImpl.j(navController) or composerImpl.j(viewModel)
        var finish = composerImpl.O()
        if (finishChanged || finish === empty) {
            // Leaving the capture returns to the account screen of the chosen type
            finish = {
                A_2.o(
                    navController,
                    if (accountType == AccountType.G_CASH) GCashRoute.INSTANCE else BankAccountRoute.INSTANCE,
                    null,
                    6
                )
                viewModel!!.setFullscreen(false)
            }
            composerImpl.l0(finish)
        }
        val onFinish = finish as Function0<Unit>
        var close = c1.u_2.k(composerImpl, false, -559248760)
        if (close === empty) {
            // close does nothing; only finish navigates and leaves fullscreen.
            close = {}
            composerImpl.l0(close)
        }
        val onClose = close as Function0<Unit>
        composerImpl.q(false)
        ZolozViewKt.ZolozWebView(url, onFinish, onClose, null, composerImpl, 384, 8)
        composerImpl.q(true)
    }
    val restartScope: G0_2? = composerImpl.v()
    if (restartScope != null) {
        // The block re-runs with the same arguments and with the model resolved here. Bit 0 is set
        // on changed.
        restartScope.d = { restartComposer: c0.l?, _: Int ->
            H5FaceCaptureScreen(
                viewModel,
                navController,
                accountType,
                requestId,
                restartComposer,
                c0.b_2.F(changed or 1),
                default
            )
        }
    }
}
