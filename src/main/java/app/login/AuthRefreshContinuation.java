/*
 * Packages one call to AuthenticationViewModel.refresh as a Kotlin suspend lambda of two
 * arguments. invoke asks create for a fresh instance bound to the same view model and runs its
 * invokeSuspend with Unit. That method rethrows the exception held in a failed result; otherwise
 * it refreshes and returns Unit.
 */
package app.login;

import com.talleren.viewmodel.AuthenticationViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class AuthRefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthenticationViewModel viewModel;
    public AuthRefreshContinuation(AuthenticationViewModel viewModel, Continuation completion) {
        // Arity 2 matches Function2: a scope and a completion.
        super(2, completion);
        this.viewModel = viewModel;
    }
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AuthRefreshContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AuthRefreshContinuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.viewModel.refresh();
        return Unit.INSTANCE;
    }
}
