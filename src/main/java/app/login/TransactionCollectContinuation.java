/*
 * Suspend lambda, bound to a HistoryViewModel, whose first argument is a Transaction. invoke casts
 * that argument and passes it to create, which stores it on a fresh copy. That copy's
 * invokeSuspend reads it back, passes it to pagedBetsState.k, then logs the state's value under
 * the tag HistoryViewModel.
 */
package app.login;

import com.talleren.viewmodel.HistoryViewModel;

import data.Transaction;
import ee.Continuation;
import fe.CoroutineSingletons;
import ge.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ab.c_2;
import android.util.Log;

public final class TransactionCollectContinuation extends SuspendLambda implements Function2 {
    public final HistoryViewModel viewModel;
    public Object transaction;
    public TransactionCollectContinuation(HistoryViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TransactionCollectContinuation copy = new TransactionCollectContinuation(this.viewModel, continuation);
        // The value must sit on the copy because invokeSuspend runs on the instance create
        // returns. A non-Transaction argument has already failed the cast in invoke with
        // ClassCastException.
        copy.transaction = value;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((TransactionCollectContinuation) create((Transaction) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.throwOnFailure(result);
        Transaction transaction = (Transaction) this.transaction;
        HistoryViewModel model = this.viewModel;
        model.pagedBetsState.k(transaction);
        // getValue is read after the k call, so the log shows pagedBetsState as it stands at that
        // moment.
        Log.d("HistoryViewModel", " getTransaction -- Response : " + model.pagedBetsState.getValue());
        return Unit.INSTANCE;
    }
}
