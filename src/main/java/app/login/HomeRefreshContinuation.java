/*
 * Suspend lambda of two arguments, bound to one HomeViewModel, whose body starts
 * FetchAllGamesCoroutine for that model. invoke casts the scope to CoroutineScope, builds a fresh
 * copy through create with the same view model, and runs that copy's invokeSuspend with Unit.
 * invokeSuspend passes the result to c_2.throwOnFailure before launching.
 */
package app.login;

import com.talleren.viewmodel.HomeViewModel;

import ee.Continuation;
import fe.CoroutineSingletons;
import ge.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ye.BuildersKt;
import ye.CoroutineScope;
import ab.c_2;
import androidx.lifecycle.ViewModelKt;

public final class HomeRefreshContinuation extends SuspendLambda implements Function2 {
    public final HomeViewModel viewModel;
    public HomeRefreshContinuation(HomeViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HomeRefreshContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HomeRefreshContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.throwOnFailure(result);
        HomeViewModel model = this.viewModel;
        // The job lives in the model's viewModelScope, which androidx cancels when the view model
        // is cleared. This body returns Unit straight after the launch call.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), null, null, new FetchAllGamesCoroutine(model, null), 3);
        return Unit.INSTANCE;
    }
}
