/*
 * Runs as a coroutine body for each MessageSyncData value, which it ignores. It copies the current
 * value of the view model's messages state flow into the fragment when that value is not null,
 * then calls ChatFragment.refreshMessages.
 */
package chat.ui;

import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MessagesSyncHandler extends SuspendLambda implements Function2 {
    public final ChatFragment fragment;

    public MessagesSyncHandler(ChatFragment chatFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = chatFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MessagesSyncHandler(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to MessageSyncData, not CoroutineScope, so this lambda is
        // invoked with sync data; create then discards it.
        return ((MessagesSyncHandler) create((MessageSyncData) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        final ChatFragment chatFragment = this.fragment;
        List list = (List) chatFragment.getViewModel().getMessagesStateFlow().getValue();
        // A null flow value skips setMessages, but refreshMessages still runs.
        if (list != null) {
            chatFragment.setMessages(list);
        }
        ChatFragment.refreshMessages(chatFragment);
        return Unit.INSTANCE;
    }
}
