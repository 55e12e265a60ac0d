/*
 * Suspend lambda of two arguments, bound to a TongitsViewModel and a pageIndex, whose body
 * launches LoadMyRank for that model and page in the model's viewModelScope. invoke casts the
 * scope, builds a fresh copy through create, and runs that copy's invokeSuspend with Unit.
 * c_2.throwOnFailure is applied to the result before launching.
 */
package app.login;

import com.talleren.viewmodel.TongitsViewModel;

import ee.Continuation;
import fe.CoroutineSingletons;
import ge.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ye.BuildersKt;
import ye.CoroutineScope;
import ab.c_2;
import androidx.lifecycle.ViewModelKt;

public final class TongitsLoadContinuation extends SuspendLambda implements Function2 {
    public final TongitsViewModel viewModel;
    public final int pageIndex;
    public TongitsLoadContinuation(TongitsViewModel viewModel, int pageIndex, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.pageIndex = pageIndex;
    }
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Both captured values are passed on because invokeSuspend runs on the copy that create
        // returns, not on this instance.
        return new TongitsLoadContinuation(this.viewModel, this.pageIndex, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TongitsLoadContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.throwOnFailure(result);
        TongitsViewModel model = this.viewModel;
        // LoadMyRank receives the same pageIndex given to the constructor. Being in
        // viewModelScope, it is cancelled with the view model.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), null, null, new LoadMyRank(model, this.pageIndex, null), 3);
        return Unit.INSTANCE;
    }
}
