/*
 * Measures and renders a refresh layout built from a header indicator, a footer indicator and
 * content. The measure variant subcomposes both indicators with the incoming constraints. It then
 * wraps the resulting placeables in a variant-2 instance, which it subcomposes as content; the
 * first content measurable sets the layout size. The content variant turns those placeables into
 * heights for the content slot. Field meanings change with the variant: in variant 0 slot, first
 * and second are the header, footer and content lambdas, while in variant 2 slot is the content
 * lambda and first and second are placeables.
 */
package app.pullrefresh

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import app.ui.RefreshSlots

/**
 * Variant 0 measures the indicator slots and the content, variant 1 restarts [RefreshSlots],
 * variant 2 renders the content with the measured indicator heights.
 */
internal class RefreshIndicatorSlots(
    val slot: ComposableLambda,
    val first: Any?,
    val second: Any?,
    val changedFlags: Int,
    val header: Boolean,
    val footer: Boolean,
    val variant: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Builds the restart variant 1, with all three slots given as composable lambdas.
     */
    constructor(
        header: Boolean,
        footer: Boolean,
        slot: ComposableLambda,
        first: ComposableLambda,
        second: ComposableLambda,
        changedFlags: Int,
    ) : this(slot, first, second, changedFlags, header, footer, 1)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                // Only the first measurable of each indicator is measured, and a slot that emits
                // nothing yields a null placeable.
                val headerPlaceable = scope.subcompose("headerIndicator", slot).firstOrNull()?.measure(constraints)
                val footerPlaceable =
                    scope.subcompose("footerIndicator", first as ComposableLambda).firstOrNull()?.measure(constraints)
                val content = RefreshIndicatorSlots(
                    second as ComposableLambda, headerPlaceable, footerPlaceable, changedFlags, header, footer, 2
                )
                // Content is subcomposed after the indicators because it needs their placeables.
                // Only its first measured child sizes the layout and is placed at 0,0, and first()
                // throws if the content emits nothing.
                val placeable = scope.subcompose("content", composableLambdaInstance(-46022713, true, content))
                    .map { it.measure(constraints) }
                    .first()
                return scope.layout(placeable.width, placeable.height) { placeable.place(0, 0) }
            }
            1 -> {
                val composer = p1 as Composer
                // The restart path calls RefreshSlots again with the captured flags, header,
                // footer and slots.
                RefreshSlots(
                    header, footer, slot, first as ComposableLambda, second as ComposableLambda,
                    composer, updateChangedFlags(changedFlags or 1)
                )
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                // When the changed mask matches the skip pattern and the composer is skipping, the
                // whole content group is skipped.
                if (((p2 as Number).toInt() and 0b1011) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // An indicator only counts when its side is enabled.
                    val headerHeight = (first as Placeable?)?.height?.takeIf { header } ?: 0
                    // A 48px header with header = false counts as 0, and a missing footer
                    // placeable also counts as 0.
                    val footerHeight = (second as Placeable?)?.height?.takeIf { footer } ?: 0
                    // The content's changed bits come from the stored flags, shifted and masked to
                    // a single three-bit group.
                    slot.invoke(headerHeight, footerHeight, composer, (changedFlags shr 6) and 0b1110000000)
                }
                return Unit
            }
        }
    }
}
