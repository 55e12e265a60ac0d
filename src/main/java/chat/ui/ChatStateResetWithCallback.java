/*
 * Runs as a coroutine body that calls the fragment's showLoading with false and an
 * EndChatDialogListener built from code 4 and the same fragment, then returns Unit.
 */
package chat.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChatStateResetWithCallback extends SuspendLambda implements Function2 {
    public final ChatFragment fragment;

    public ChatStateResetWithCallback(ChatFragment chatFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = chatFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatStateResetWithCallback(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChatStateResetWithCallback) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        ChatFragment chatFragment = this.fragment;
        // This second argument is the only difference from ChatStateResetter, which passes null
        // here.
        chatFragment.showLoading(false, new EndChatDialogListener(4, chatFragment));
        return Unit.INSTANCE;
    }
}
