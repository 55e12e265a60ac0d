/*
 * Composable lambda that replays its captured arguments into ExpandableFields.ExpandableField on
 * each invoke. The changed argument supplied by the composer is unused. Instead, the stored
 * changedBits have their lowest bit forced on and are passed through
 * RecomposeFlags.updateChangedFlags.
 */
package app.ui.lambda

import composables.ComposableContent
import runtime.Composer
import runtime.RecomposeFlags
import ui.ModifierChain
import kotlin.Unit

class ComposableCallLambda(
    val state: ModifierChain,
    val enabled: Boolean,
    val expanded: Boolean,
    val onExpandedChange: Function0<Unit>,
    val readOnly: Boolean,
    val text: String,
    val colors: FieldColors,
    val contentPaddings: ComposableContent,
    val changedBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        ExpandableFields.ExpandableField(
            state,
            enabled,
            expanded,
            onExpandedChange,
            readOnly, text, colors,
            contentPaddings,
            composer,
            RecomposeFlags.updateChangedFlags(changedBits or 1)
        )
    }
}
