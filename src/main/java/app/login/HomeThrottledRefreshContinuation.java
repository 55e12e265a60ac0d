/*
 * Suspend lambda bound to one HomeViewModel that launches HomeLoginFetch in viewModelScope at most
 * once per 2000 ms. The throttle state is the model's lastUpdateTime field, shared by every
 * instance built for that model. invoke copies the lambda through create and runs invokeSuspend
 * with Unit, which passes the result to c_2.throwOnFailure first.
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

public final class HomeThrottledRefreshContinuation extends SuspendLambda implements Function2 {
    public final HomeViewModel viewModel;
    public HomeThrottledRefreshContinuation(HomeViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HomeThrottledRefreshContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HomeThrottledRefreshContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.throwOnFailure(result);
        HomeViewModel model = this.viewModel;
        // Runs only on the first call or when at least two seconds have passed since the last one.
        if (((int) model.lastUpdateTime) == 0 || System.currentTimeMillis() - model.lastUpdateTime >= 2000) {
            // The time is stamped before launching, so calls close together are dropped even while
            // a fetch is still running. With lastUpdateTime 10000, a call at 11500 sees a gap of
            // 1500 and is skipped; a call at 12000 sees 2000 and launches.
            model.lastUpdateTime = System.currentTimeMillis();
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), null, null, new HomeLoginFetch(model, null), 3);
        }
        return Unit.INSTANCE;
    }
}
