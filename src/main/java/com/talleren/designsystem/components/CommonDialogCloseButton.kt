package com.talleren.designsystem.components

import com.talleren.designsystem.R

internal class CommonDialogCloseButton(
    private val hasCloseButton: Boolean,
) : Function2<c0.l, Int, Unit> {
    override fun invoke(composer: c0.l, changed: Int) {
        // The body may skip drawing only when the low two bits of changed equal 2. For example,
        // changed 6 gives 2 and may skip, while changed 7 gives 3 and always draws.
        if ((changed and 3) == 2) {
            val composer2 = composer as c0.p_2
            if (composer2.E()) {
                composer2.U()
                return
            }
        }
        val painterResource = K7.f_2.v(R.drawable.ic_close, composer, 0)
        val colorCloseButton =
            if (hasCloseButton) v0.x_2.m else v0.x_2.l
        Z.b1_2.a(painterResource, "Close", null, colorCloseButton, composer, 48, 4)
    }
}
