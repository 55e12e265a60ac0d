/*
 * Composable lambda that keeps up to five arguments in untyped slots and, on invoke, casts them
 * back and calls one of five composables chosen by kind. The secondary constructors fix kind to 0,
 * 2 or 4 and put each argument into the slot the matching branch reads, so slot names do not
 * describe their contents. Kinds 1 and 3 can be built only through the primary constructor. In
 * every branch the incoming changed argument is ignored and the stored changedBits are forwarded
 * instead.
 */
package app.ui.lambda

import animation.AnimationSpecHolder
import animation.TransitionAnimations
import animation.TransitionChild
import animation.TransitionInstance
import animation.TransitionSpecs
import composables.ComposableContent
import fields.LabeledFields
import graphics.OutlineShape
import handlers.InteractionHandler
import runtime.Composer
import runtime.RecomposeFlags
import transitions.EnterSpec
import ui.ModifierChain
import ui.Placement
import widgets.WidgetComposables
import widgets.WidgetState
import widgets.WidgetStyle
import kotlin.Unit

/**
 * Slots are filled in the order owner, scope, content, extra, modifier. If the constructor that
 * filled them does not match kind, the casts in invoke throw ClassCastException.
 */
class ComposeRenderLambda(
    val owner: Any?,
    val scope: Any?,
    val content: Any?,
    val extra: Any?,
    val modifier: Any?,
    val changedBits: Int,
    val kind: Int
) : Function2<Composer, Int, Unit> {

    // The changed flags are not stored: kind 0 always passes fixed ones and forwards [defaultBits].
    constructor(
        modifier: ModifierChain,
        shape: OutlineShape,
        colors: ComponentColors,
        elevation: ComponentElevation,
        content: ComposableContent,
        changed: Int,
        defaultBits: Int
    ) : this(modifier as Any?, shape, colors, elevation, content, defaultBits, 0)

    /**
     * Kind 2 stores the modifier in owner and the transition in scope, matching the kind-2 branch,
     * which passes scope first.
     */
    constructor(
        transition: TransitionInstance,
        modifier: ModifierChain,
        specs: TransitionSpecs,
        enter: EnterSpec,
        content: ComposableContent,
        changedBits: Int
    ) : this(modifier, transition, specs, enter, content, changedBits, 2)

    /**
     * Kind 4 is served by the else branch, which reads state from scope, onClick from content, the
     * modifier from owner, style from extra and the handler from modifier.
     */
    constructor(
        state: WidgetState,
        onClick: () -> Unit,
        modifier: ModifierChain,
        style: WidgetStyle,
        handler: InteractionHandler,
        changedBits: Int
    ) : this(modifier, state, onClick, style, handler, changedBits, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Kind 0 passes a fixed mask through updateChangedFlags as the changed flags. It
            // forwards changedBits unmodified as the final argument, because its constructor
            // stored the default bits there.
            0 -> StyledContainer.Content(
                owner as ModifierChain,
                scope as OutlineShape,
                content as ComponentColors,
                extra as ComponentElevation,
                modifier as ComposableContent,
                composer,
                RecomposeFlags.updateChangedFlags(196615),
                changedBits
            )
            // Kinds 1 to 4 force the lowest bit of changedBits on before updateChangedFlags. Kind
            // 1 casts owner to a nullable Boolean, so a null owner is accepted, while the other
            // slots must hold non-null values of the cast types.
            1 -> LabeledFields.LabeledContent(
                owner as Boolean?,
                scope as Placement,
                content as TransitionSpecs,
                extra as String,
                modifier as ComposableContent,
                composer,
                RecomposeFlags.updateChangedFlags(changedBits or 1)
            )
            2 -> LabeledFields.AnimatedContent(
                scope as TransitionInstance,
                owner as ModifierChain,
                content as TransitionSpecs,
                extra as EnterSpec,
                modifier as ComposableContent,
                composer,
                RecomposeFlags.updateChangedFlags(changedBits or 1)
            )
            // Kind 3 passes content and extra without a cast, so they can hold any value,
            // including null.
            3 -> TransitionAnimations.Animate(
                owner as TransitionInstance,
                scope as TransitionChild,
                content,
                extra,
                modifier as AnimationSpecHolder,
                composer,
                RecomposeFlags.updateChangedFlags(changedBits or 1)
            )
            else -> WidgetComposables.Widget(
                scope as WidgetState,
                content as Function0<Unit>,
                owner as ModifierChain,
                extra as WidgetStyle,
                modifier as InteractionHandler,
                composer,
                RecomposeFlags.updateChangedFlags(changedBits or 1)
            )
        }
    }
}
