/*
 * Suspend lambda of two arguments, bound to a TongitsViewModel, whose body calls the model's
 * refresh directly inside the running coroutine rather than launching a separate job. invoke casts
 * the scope to CoroutineScope, makes a fresh copy through create with the same model, and runs its
 * invokeSuspend with Unit. invokeSuspend hands the result to c_2.throwOnFailure before refreshing.
 */
package app.login;

import com.talleren.viewmodel.TongitsViewModel;

import ee.Continuation;
import fe.CoroutineSingletons;
import ge.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ye.CoroutineScope;
import ab.c_2;

public final class TongitsResetContinuation extends SuspendLambda implements Function2 {
    public final TongitsViewModel viewModel;
    public TongitsResetContinuation(TongitsViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TongitsResetContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TongitsResetContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.throwOnFailure(result);
        TongitsViewModel model = this.viewModel;
        model.refresh();
        return Unit.INSTANCE;
    }
}
