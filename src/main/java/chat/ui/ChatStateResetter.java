/*
 * Runs as a coroutine body that calls the fragment's showLoading with false and a null second
 * argument. It is the variant of ChatStateResetWithCallback that attaches no
 * EndChatDialogListener.
 */
package chat.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChatStateResetter extends SuspendLambda implements Function2 {
    public final ChatFragment fragment;

    public ChatStateResetter(ChatFragment chatFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = chatFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope value passed in is dropped; only the fragment reference carries into the new
        // instance.
        return new ChatStateResetter(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChatStateResetter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        this.fragment.showLoading(false, null);
        return Unit.INSTANCE;
    }
}
