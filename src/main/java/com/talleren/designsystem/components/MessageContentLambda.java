/*
 * Captures one text, a modifier, three longs and two ints, and on invoke with an l and an int
 * passes all of them, followed by those two invoke arguments, to one of three MessageKt functions
 * chosen by kind. Every branch forwards the same fields in the same order, so only the target
 * differs.
 */
package com.talleren.designsystem.components;

import c0.l;

import kotlin.jvm.functions.Function2;

import o0.r_2;

public final class MessageContentLambda implements Function2 {
    public final String text;
    public final r_2 modifier;
    public final long firstLong;
    public final long secondLong;
    public final long thirdLong;
    public final int firstInt;
    public final int secondInt;
    public final int kind;

    /**
     * kind is the last constructor parameter but is assigned first; 0 selects
     * invokeSuccessMessage, 1 selects invokeMessage, and any other value selects
     * invokeErrorMessage.
     */
    public MessageContentLambda(String str, r_2 modifier, long j, long j2, long j3, int i, int i2, int i3) {
        this.kind = i3;
        this.text = str;
        this.modifier = modifier;
        this.firstLong = j;
        this.secondLong = j2;
        this.thirdLong = j3;
        this.firstInt = i;
        this.secondInt = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                l composer = (l) obj;
                int intValue = ((Integer) obj2).intValue();
                return MessageKt.invokeSuccessMessage(this.text, this.modifier, this.firstLong, this.secondLong, this.thirdLong, this.firstInt, this.secondInt, composer, intValue);
            case 1:
                l composer2 = (l) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return MessageKt.invokeMessage(this.text, this.modifier, this.firstLong, this.secondLong, this.thirdLong, this.firstInt, this.secondInt, composer2, intValue2);
            default:
                l composer3 = (l) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return MessageKt.invokeErrorMessage(this.text, this.modifier, this.firstLong, this.secondLong, this.thirdLong, this.firstInt, this.secondInt, composer3, intValue3);
        }
    }
}
