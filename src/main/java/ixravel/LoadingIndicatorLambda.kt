/*
 * Draws one image at size, rotated by an angle taken from the value built by x.e_2.c over 0 to 360
 * while loading, or from animatable otherwise. Each branch starts with composer.b0 under its own
 * key and ends with composer.q(false).
 */
package ixravel

import c0.p_2
import kotlin.Unit
import o0.r_2
import oe.l
import x.F_2

/** Shows [activeImage] spinning while loading, otherwise [inactiveImage] turned by [animatable]. */
class LoadingIndicatorLambda(
    val activeImage: A0.b_2,
    val size: Float,
    val changedFlags: Int,
    val inactiveImage: A0.b_2,
    val animatable: x.d_2<Float, *>
) : l<Boolean, c0.l, Int, Unit> {

    override fun invoke(loading: Boolean, composer: c0.l, changed: Int) {
        composer as p_2
        var dirty = changed
        // When the bits in 0xe of changed are all zero, 4 is added if composer.i(loading) returns
        // true, and 2 otherwise.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.i(loading)) 4 else 2
        }
        // For example, changed 16 with composer.i false gives a dirty value of 18, and 18 and 0x5b
        // is 18. In that case, when composer.E() is true, only U() runs and no image is drawn.
        if ((dirty and 0x5b) == 18 && composer.E()) {
            composer.U()
        } else if (loading) {
            composer.b0(293882270)
            val frameInfiniteTransition = x.e_2.c(
                x.e_2.j(composer, 0),
                0.0f,
                360.0f,
                x.e_2.g(x.e_2.l(1000, 0, F_2.c, 2), null, 0L, 6),
                composer,
                29112,
                0
            )
            val rotatedModifier = ab.b_2.u(
                androidx.compose.foundation.layout.d_2.p(r_2.Companion, size),
                (frameInfiniteTransition.d.getValue() as Number).toFloat()
            )
            // Bits 0x380 of changedFlags move to 0x380000, so changedFlags 0x80 gives 0x80038 as
            // the flags argument.
            m9.b_2.a(
                activeImage, null, rotatedModifier,
                null, null, 0.0f, null, composer,
                0x38 or ((changedFlags shl 12) and 0x380000), 56
            )
            composer.q(false)
        } else {
            composer.b0(293883223)
            val staticModifier = ab.b_2.u(
                androidx.compose.foundation.layout.d_2.p(r_2.Companion, size),
                (animatable.d() as Number).toFloat()
            )
            m9.b_2.a(
                inactiveImage, null, staticModifier,
                null, null, 0.0f, null, composer,
                0x38 or ((changedFlags shl 12) and 0x380000), 56
            )
            composer.q(false)
        }
    }
}
