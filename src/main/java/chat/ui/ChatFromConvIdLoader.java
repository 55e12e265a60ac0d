/*
 * Runs as a coroutine body that returns LiveChatUtil.getChatFromConvID for the conversation id
 * captured when it was built. It has no suspension points, so the lookup runs synchronously on
 * whatever dispatcher launches it.
 */
package chat.ui;

import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChatFromConvIdLoader extends SuspendLambda implements Function2 {
    public final String convId;

    public ChatFromConvIdLoader(String str, Continuation continuation) {
        super(2, continuation);
        this.convId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the id carries over to the new instance; the scope argument is ignored because the
        // body never reads it.
        return new ChatFromConvIdLoader(this.convId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChatFromConvIdLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return LiveChatUtil.getChatFromConvID(this.convId);
    }
}
