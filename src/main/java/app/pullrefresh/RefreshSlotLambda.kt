/*
 * Fits captured arguments into a generic two-argument lambda shape. Variants 0 and 1 are identical
 * except for which bits of other go into the indicator's changed mask, so the header and footer
 * slots each read their own bits from one shared flag word. Variant 2 calls SubcomposeLayout again
 * with a captured modifier and measure policy. The meaning of block and argument changes with the
 * variant: an indicator function and the state, or a modifier and a measure policy.
 */
package app.pullrefresh

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Variants 0 and 1 render an indicator for the state, variant 2 restarts [SubcomposeLayout].
 */
internal class RefreshSlotLambda(
    val block: Any?,
    val argument: Any?,
    val changedFlags: Int,
    val other: Int,
    val variant: Int,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                // When the changed mask matches the skip pattern and the composer is skipping, the
                // indicator is not invoked.
                if (((p2 as Number).toInt() and 0b1011) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (block as Function3<FloatStateHolder, Composer, Int, Any?>)(
                        argument as FloatStateHolder,
                        composer,
                        (changedFlags and 0b1110) or ((other shr 15) and 0b1110000)
                    )
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0b1011) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (block as Function3<FloatStateHolder, Composer, Int, Any?>)(
                        argument as FloatStateHolder,
                        composer,
                        (changedFlags and 0b1110) or ((other shr 18) and 0b1110000)
                    )
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                // other is passed unchanged as the final argument after the updated changed flags.
                SubcomposeLayout(
                    block as Modifier,
                    argument as SubcomposeMeasureScope.(Constraints) -> MeasureResult,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    other
                )
                return Unit
            }
        }
    }
}
