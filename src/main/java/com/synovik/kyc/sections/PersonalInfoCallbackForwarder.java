/*
 * Pairs a Function1 with a g0_2 and forwards each single argument to one of three
 * PersonalInfoSectionKt methods, passing the function first and the state second.
 */
package com.synovik.kyc.sections;

import c0.g0_2;

import kotlin.jvm.functions.Function1;

// Personal info callbacks that update the captured state and notify the captured function.
public final class PersonalInfoCallbackForwarder implements Function1 {
    public final int index;
    public final Function1 function;
    public final g0_2 state;

    public PersonalInfoCallbackForwarder(int i, g0_2 state, Function1 function1) {
        this.index = i;
        this.function = function1;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 0 and every index other than 1 unbox obj as Boolean, so a null obj throws
        // NullPointerException; index 1 expects a String.
        switch (this.index) {
            case 0:
                return PersonalInfoSectionKt.setNoMiddleNameChecked(this.function, this.state, ((Boolean) obj).booleanValue());
            case 1:
                return PersonalInfoSectionKt.setGenderValue(this.function, this.state, (String) obj);
            default:
                return PersonalInfoSectionKt.toggleSameAddress(this.function, this.state, ((Boolean) obj).booleanValue());
        }
    }
}
