/*
 * Coroutine body that logs callAllGamePageState and copies its Boolean into mutableState once.
 * create makes a fresh instance holding the same two states and the new continuation, and invoke
 * runs create, then invokeSuspend. The body never suspends, so it completes on its first resume.
 */
package app.navigation;

import android.util.Log;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GamePageCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState mutableState;

    public final MutableState callAllGamePageState;

    public GamePageCollector(MutableState mutableState, MutableState callAllGamePageState, Continuation continuation) {
        super(2, continuation);
        this.callAllGamePageState = callAllGamePageState;
        this.mutableState = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new GamePageCollector(this.mutableState, callAllGamePageState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GamePageCollector) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Log.d("MainScreen", "callAllGamePage: " + ((Boolean) callAllGamePageState.getValue()).booleanValue());
        Object value = callAllGamePageState.getValue();
        ((Boolean) value).booleanValue();
        mutableState.setValue(value);
        return Unit.INSTANCE;
    }
}
