/*
 * Holds the arguments of one of three composable calls and replays that call each time it is
 * invoked with two arguments. The constructor used fixes variant. invoke switches on variant to
 * cast the shared Object fields back to the types that constructor stored, then forwards them. The
 * stored changed and changed1 values follow the captured arguments, and the two invoke arguments
 * come last. All fields are final, so one instance can be invoked any number of times with the
 * same captured values.
 */
package com.synovik.kyc.components;

import com.talleren.common.viewmodels.GameState;
import com.talleren.data.model.response.GameData;
import com.talleren.designsystem.components.GameCardKt;
import com.talleren.designsystem.components.games.FixedGameSectionKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition callback: re-invokes the composable selected by variant with the captured arguments.
public final class ComposableForwarder implements Function2 {
    /**
     * Set only by the constructors, to 0, 1 or 2. It decides both how the shared fields are read
     * and which call invoke makes.
     */
    public final int variant;
    public final o0.r_2 modifier;
    /**
     * Holds a String, GameData or GameState for variants 0, 1 and 2. secondary follows the same
     * pattern with String, GameState and List.
     */
    public final Object primary;
    public final Object secondary;
    public final boolean enabled;
    public final int count;
    public final boolean visible;
    /**
     * A Function1 for variants 0 and 2 and a Function2 for variant 1; the cast in invoke must
     * agree with what the constructor stored.
     */
    public final Object onClick;
    /**
     * Holds a String in variant 0, a Function0 in variant 1 and a Function2 in variant 2, so it
     * only has meaning when read together with variant.
     */
    public final Object content;
    /**
     * changed and changed1 are stored as given and passed through unchanged, just ahead of the two
     * invoke arguments.
     */
    public final int changed;
    public final int changed1;

    /**
     * Variant 0. Its parameter order matches the recomposeInformationTextField call, and keeping
     * the two in step is what makes the forwarded call line up.
     */
    public ComposableForwarder(o0.r_2 modifier, String primary, boolean enabled, boolean visible, String secondary, String content, int count, Function1 function1, int changed, int changed1) {
        this.variant = 0;
        this.modifier = modifier;
        this.primary = primary;
        this.enabled = enabled;
        this.visible = visible;
        this.secondary = secondary;
        this.content = content;
        this.count = count;
        this.onClick = function1;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Variant 1, for GameCardKt.updateGameCard. count and enabled come in the opposite order to
     * the variant 0 constructor, and content now carries the Function0.
     */
    public ComposableForwarder(o0.r_2 modifier, GameData gameData, GameState gameState, int count, boolean enabled, Function0 function0, boolean visible, Function2 function2, int changed, int changed1) {
        this.variant = 1;
        this.modifier = modifier;
        this.primary = gameData;
        this.secondary = gameState;
        this.count = count;
        this.enabled = enabled;
        this.content = function0;
        this.visible = visible;
        this.onClick = function2;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Variant 2. The Function1 goes to onClick and the Function2 to content, the reverse of
     * variant 1, and invoke casts them back to match.
     */
    public ComposableForwarder(o0.r_2 modifier, GameState gameState, List list, boolean enabled, int count, boolean visible, Function1 function1, Function2 function2, int changed, int changed1) {
        this.variant = 2;
        this.modifier = modifier;
        this.primary = gameState;
        this.secondary = list;
        this.enabled = enabled;
        this.count = count;
        this.visible = visible;
        this.onClick = function1;
        this.content = function2;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch casts composerArg to c0.l and unboxes changedArg. A non-Integer second
        // argument throws ClassCastException, and a null one throws NullPointerException.
        switch (this.variant) {
            case 0:
                c0.l reusing = (c0.l) composerArg;
                int changed = ((Integer) changedArg).intValue();
                int textFieldChanged = this.changed;
                int textFieldChanged1 = this.changed1;
                // The order passed is the eight captured values, then changed and changed1, then
                // the c0.l and the int from invoke.
                return InformationTextFieldKt.recomposeInformationTextField(this.modifier, (String) this.primary, this.enabled, this.visible, (String) this.secondary, (String) this.content, this.count, (Function1) this.onClick, textFieldChanged, textFieldChanged1, reusing, changed);
            case 1:
                c0.l reusing2 = (c0.l) composerArg;
                int changed2 = ((Integer) changedArg).intValue();
                int gameCardChanged = this.changed;
                int gameCardChanged1 = this.changed1;
                return GameCardKt.updateGameCard(this.modifier, (GameData) this.primary, (GameState) this.secondary, this.count, this.enabled, (Function0) this.content, this.visible, (Function2) this.onClick, gameCardChanged, gameCardChanged1, reusing2, changed2);
            // Reached only by variant 2, since no constructor sets any other value.
            default:
                c0.l reusing3 = (c0.l) composerArg;
                int changed3 = ((Integer) changedArg).intValue();
                o0.r_2 modifier = this.modifier;
                GameState gameState = (GameState) this.primary;
                return FixedGameSectionKt.showTriColumnGameList(modifier, gameState, (List) this.secondary, this.enabled, this.count, this.visible, (Function1) this.onClick, (Function2) this.content, this.changed, this.changed1, reusing3, changed3);
        }
    }
}
