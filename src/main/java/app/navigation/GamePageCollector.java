package app.navigation;

import android.util.Log;

import c0.g0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine body that copies the current callAllGamePageState value into mutableState once per
 * run and logs it first.
 */
public final class GamePageCollector extends ge.j_2 implements Function2 {
    public final g0_2 mutableState;

    public final g0_2 callAllGamePageState;

    public GamePageCollector(g0_2 mutableState, g0_2 callAllGamePageState, ee.d_2 continuation) {
        super(2, continuation);
        this.callAllGamePageState = callAllGamePageState;
        this.mutableState = mutableState;
    }

    @Override
    public final ee.d_2 create(Object obj, ee.d_2 continuation) {
        // Each create makes a fresh instance that shares the same two state holders.
        return new GamePageCollector(this.mutableState, callAllGamePageState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GamePageCollector) create((ye.x_2) obj, (ee.d_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        fe.a_2 coroutineSingleton = fe.a_2.COROUTINE_SUSPENDED;
        ab.c_2.D(obj);
        Log.d("MainScreen", "callAllGamePage: " + ((Boolean) callAllGamePageState.getValue()).booleanValue());
        Object value = callAllGamePageState.getValue();
        ((Boolean) value).booleanValue();
        mutableState.setValue(value);
        return Unit.INSTANCE;
    }
}
