package com.talleren.designsystem.components

import com.talleren.designsystem.Color_2C2931
import com.talleren.designsystem.Color_322F37
import com.talleren.designsystem.Color_37333E
import com.talleren.designsystem.utils.openSansBoldFont

internal class CommonTongitsDialogContent(
    private val titleHeight: Float,
    private val title: String,
    private val hasCloseButton: Boolean,
    private val onClose: () -> Unit,
    private val content: (c0.l, Int) -> Unit,
) : Function2<c0.l, Int, Unit> {
    override fun invoke(composer: c0.l, changed: Int) {
        // The body may skip only when the low two bits of changed are 2. For example, 6 masks to
        // 2, but 7 masks to 3 and always draws.
        if ((changed and 3) == 2) {
            val composer2 = composer as c0.p_2
            if (composer2.E()) {
                composer2.U()
                return
            }
        }
        val modifier = o0.r_2.Companion
        val fillMaxWidthModifier = androidx.compose.foundation.layout.d_2.w(
            androidx.compose.foundation.layout.d_2.f(modifier, 0.95f),
        )
        val backgroundContainerBackgroundColor = Color_2C2931
        val cornerRadius = 15f
        val corners = N.f_2.a(cornerRadius)
        val container = androidx.compose.foundation.a_2.b(
            fillMaxWidthModifier,
            backgroundContainerBackgroundColor,
            corners,
        )
        val backgroundContainerOutlineColor = Color_37333E
        // The border is built on top of the background modifier and uses the same 15f radius, so
        // the outline follows the rounded container.
        val border = com.facebook.imagepipeline.nativecode.b_2.e(
            container,
            1f,
            backgroundContainerOutlineColor,
            N.f_2.a(cornerRadius),
        )
        // Outer box holding the whole dialog
        val measurePolicy = E.p_2.d(o0.c_2.c, false)
        val composer2 = composer as c0.p_2
        val keyHash = composer2.P
        val localMap = composer2.n()
        val modifier2 = o0.a_2.c(composer, border)
        val composeUiNode = N0.j_2.b
        composer2.e0()
        if (composer2.O) {
            composer2.m(composeUiNode)
        } else {
            composer2.o0()
        }
        val setMeasurePolicy = N0.j_2.e
        c0.b_2.A(composer, measurePolicy, setMeasurePolicy)
        val setLocalMap = N0.j_2.d
        c0.b_2.A(composer, localMap, setLocalMap)
        val setKeyHash = N0.j_2.f
        // The key-hash setter runs only when composer2.O is set or the value read back differs
        // from keyHash.
        if (composer2.O || composer2.O() != keyHash) {
            j1.a_2.u(keyHash, composer2, keyHash, setKeyHash)
        }
        val setModifier = N0.j_2.c
        c0.b_2.A(composer, modifier2, setModifier)
        // Column with the title bar followed by the padded content
        val measurePolicy2 =
            E.w_2.a(E.k.c, o0.c_2.n, composer, 0)
        val keyHash2 = composer2.P
        val localMap2 = composer2.n()
        val modifier3 = o0.a_2.c(composer, modifier)
        composer2.e0()
        if (composer2.O) {
            composer2.m(composeUiNode)
        } else {
            composer2.o0()
        }
        c0.b_2.A(composer, measurePolicy2, setMeasurePolicy)
        c0.b_2.A(composer, localMap2, setLocalMap)
        if (composer2.O || composer2.O() != keyHash2) {
            j1.a_2.u(keyHash2, composer2, keyHash2, setKeyHash)
        }
        c0.b_2.A(composer, modifier3, setModifier)
        // A zero title height leaves the title bar without a fixed height
        val computeTopLevelContainer: o0.r_2
        if (k1.h_2.a(titleHeight, 0f)) {
            computeTopLevelContainer = modifier
        } else {
            // Any nonzero titleHeight is used as a fixed height. Passing 40f gives the same bar
            // height as CommonDialogContent.
            val modifier4 =
                androidx.compose.foundation.layout.d_2.h(modifier, titleHeight)
            computeTopLevelContainer = modifier4
        }
        val backgroundColorTop = Color_322F37
        // The top corners reuse the outer 15f radius. The bottom corners are 0f, so the bar meets
        // the content without a gap.
        val topCornerShape = N.f_2.c(cornerRadius, cornerRadius, 0f, 0f, 12)
        val modifier5 = androidx.compose.foundation.a_2.b(
            computeTopLevelContainer,
            backgroundColorTop,
            topCornerShape,
        )
        // topStart is shared by the title box here and the padded content box below.
        val topStart = o0.c_2.b
        val measurePolicy3 = E.p_2.d(topStart, false)
        val keyHash3 = composer2.P
        val localMap3 = composer2.n()
        val modifier6 = o0.a_2.c(composer, modifier5)
        composer2.e0()
        if (composer2.O) {
            composer2.m(composeUiNode)
        } else {
            composer2.o0()
        }
        c0.b_2.A(composer, measurePolicy3, setMeasurePolicy)
        c0.b_2.A(composer, localMap3, setLocalMap)
        if (composer2.O || composer2.O() != keyHash3) {
            j1.a_2.u(keyHash3, composer2, keyHash3, setKeyHash)
        }
        c0.b_2.A(composer, modifier6, setModifier)
        val modifier7 = androidx.compose.foundation.layout.d_2.f(modifier, 1f)
        val measurePolicy4 = E.p_2.d(o0.c_2.f, false)
        val keyHash4 = composer2.P
        val localMap4 = composer2.n()
        val modifier8 = o0.a_2.c(composer, modifier7)
        composer2.e0()
        if (composer2.O) {
            composer2.m(composeUiNode)
        } else {
            composer2.o0()
        }
        c0.b_2.A(composer, measurePolicy4, setMeasurePolicy)
        c0.b_2.A(composer, localMap4, setLocalMap)
        if (composer2.O || composer2.O() != keyHash4) {
            j1.a_2.u(keyHash4, composer2, keyHash4, setKeyHash)
        }
        c0.b_2.A(composer, modifier8, setModifier)
        val boxScopeInstance = androidx.compose.foundation.layout.a_2.a
        // The title text is 18 here, against 16 in CommonDialogContent.
        val fontSize = ab.a_2.q(18)
        val textStyle = X0.Z_2(0L, fontSize, null, null, null, 0L, null, null, 3, 0L, 0, 16744445)
        val fontFamily = openSansBoldFont
        GZWordCommonText_yl_Iexw(
            title,
            null,
            fontFamily,
            v0.x_2.e,
            null,
            textStyle,
            false,
            0L,
            0,
            0,
            0,
            null,
            null,
            composer,
            3456,
            0,
            8146,
        )
        val modifier9 = boxScopeInstance.a(modifier, o0.c_2.d)
        composer2.a0(-1363588071)
        // The close lambda is rebuilt only when hasCloseButton or onClose changes, or when the
        // stored value equals c0.k.b. Otherwise the stored lambda is reused.
        val key =
            composer2.i(hasCloseButton) or composer2.h(onClose)
        var closeButton = composer2.O()
        if (key || closeButton == c0.k.b) {
            // When hasCloseButton is false the button still receives this lambda, but onClose is
            // never called.
            closeButton = { invokeIfCloseable(hasCloseButton, onClose) }
            composer2.l0(closeButton)
        }
        composer2.q(false)
        Z.E2_2.d(
            closeButton as Function0<Unit>,
            modifier9,
            false,
            null,
            k0.c_2.f(
                671963337,
                CommonTongitsDialogCloseButton(hasCloseButton),
                composer,
            ),
            composer,
            196608,
            28,
        )
        // The five e0() calls are matched by five q(true) calls: two here after the title bar,
        // three after content. Adding or removing a box means changing both counts together.
        composer2.q(true)
        composer2.q(true)
        // Padded box around the dialog content
        val modifier10 = androidx.compose.foundation.layout.c_2.m(modifier, 12f)
        val measurePolicy5 = E.p_2.d(topStart, false)
        val keyHash5 = composer2.P
        val localMap5 = composer2.n()
        val modifier11 = o0.a_2.c(composer, modifier10)
        composer2.e0()
        if (composer2.O) {
            composer2.m(composeUiNode)
        } else {
            composer2.o0()
        }
        c0.b_2.A(composer, measurePolicy5, setMeasurePolicy)
        c0.b_2.A(composer, localMap5, setLocalMap)
        if (composer2.O || composer2.O() != keyHash5) {
            j1.a_2.u(keyHash5, composer2, keyHash5, setKeyHash)
        }
        c0.b_2.A(composer, modifier11, setModifier)
        content.invoke(composer, 0)
        composer2.q(true)
        composer2.q(true)
        composer2.q(true)
        return Unit
    }

    public companion object {
        // Runs the close callback only when the dialog can be closed
        private fun invokeIfCloseableLambda(flag: Boolean, callback: Function0<Unit>) {
            if (!flag) return
            callback.invoke()
        }

        /**
         * When flag is false the callback is never invoked, so the close action does nothing while
         * the button stays.
         */
        public fun invokeIfCloseable(flag: Boolean, callback: Function0<Unit>): Unit =
            invokeIfCloseableLambda(flag, callback)
    }
}
