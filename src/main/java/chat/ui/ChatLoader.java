/*
 * Runs as a coroutine body that returns LiveChatUtil.getChat for the conversation id captured when
 * it was built. ClosedChatCleaner uses the same getChat lookup with the fragment's chatId.
 */
package chat.ui;

import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChatLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String convId;

    public ChatLoader(String convId, Continuation continuation) {
        super(2, continuation);
        this.convId = convId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatLoader(this.convId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ChatLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before the lookup runs, so getChat is never called in
        // that case.
        ResultKt.throwOnFailure(obj);
        return LiveChatUtil.getChat(this.convId);
    }
}
