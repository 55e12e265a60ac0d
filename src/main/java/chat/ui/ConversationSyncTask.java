/*
 * Runs as a coroutine body that passes the fragment's convId to
 * ConversationSyncer.INSTANCE.syncConversation and returns Unit. convId is read when the body
 * runs, not when the task is built, so a convId changed in between is the one synced.
 */
package chat.ui;

import app.livechat.init.ConversationSyncer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConversationSyncTask extends SuspendLambda implements Function2 {
    public final ChatFragment fragment;

    public ConversationSyncTask(ChatFragment chatFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = chatFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the fragment reference carries over; the incoming scope value is not kept.
        return new ConversationSyncTask(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConversationSyncTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        ConversationSyncer.INSTANCE.syncConversation(this.fragment.convId);
        return Unit.INSTANCE;
    }
}
