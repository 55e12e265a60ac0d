/*
 * Composable lambda that stores every argument of SlotLayout.Render and replays them on each
 * invoke. The composer's changed argument is unused. changedBits has its lowest bit forced on
 * before updateChangedFlags, while defaultBits goes through updateChangedFlags unmodified. The two
 * results are passed last, in that order.
 */
package app.ui.lambda

import composables.ComposableContent
import interaction.InteractionSink
import runtime.Composer
import runtime.RecomposeFlags
import ui.Placement
import kotlin.Unit

class ParamsComposableLambda(
    val state: Placement,
    val content: Function2<Composer, Int, Unit>,
    val modifier: ComposableContent,
    val style: ComposableContent,
    val colors: ComposableContent,
    val shape: ComposableContent,
    val border: ComposableContent,
    val elevation: ComposableContent,
    val enabled: Boolean,
    val alpha: Float,
    val tint: ComposableContent,
    val shadow: ComposableContent,
    val interactionSource: InteractionSink,
    val changedBits: Int,
    val defaultBits: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        SlotLayout.Render(
            state,
            content,
            modifier,
            style,
            colors, shape,
            border,
            elevation,
            enabled,
            alpha, tint,
            shadow,
            interactionSource,
            composer,
            RecomposeFlags.updateChangedFlags(changedBits or 1),
            RecomposeFlags.updateChangedFlags(defaultBits)
        )
    }
}
