/*
 * Runs as a coroutine body that returns ConversationIdsCompanion.lookup for the id captured when
 * it was built. It has no suspension points, so the result is available as soon as invokeSuspend
 * runs.
 */
package chat.ui;

import conversations.ConversationIds;
import conversations.ConversationIdsCompanion;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConversationIdLookup extends SuspendLambda implements Function2 {
    public final String convId;

    public ConversationIdLookup(String str, Continuation continuation) {
        super(2, continuation);
        this.convId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConversationIdLookup(this.convId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConversationIdLookup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        // Reading ConversationIds.Companion initializes ConversationIds if it was not already; the
        // getClass() result is discarded.
        ConversationIds.Companion.getClass();
        return ConversationIdsCompanion.lookup(this.convId);
    }
}
