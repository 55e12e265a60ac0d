/*
 * Coroutine body that cancels and forgets one chat's waiting timer. If the shared ChatTimers map
 * has the chat's id, the stored ChatWaitingTimer is cancelled when non-null, and the entry is
 * removed either way. A null chat or an unknown id leaves the map untouched. create builds a new
 * instance holding the same chat for each continuation, and invokeSuspend returns Unit without
 * suspending.
 */
package app.chat.queue;

import android.os.CountDownTimer;

import com.zoho.livechat.android.models.SalesIQChat;

import timer.ChatWaitingTimer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TimerCancelTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SalesIQChat chat;

    public TimerCancelTask(SalesIQChat salesIQChat, Continuation continuation) {
        super(2, continuation);
        this.chat = salesIQChat;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TimerCancelTask(this.chat, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TimerCancelTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (chat != null && ChatTimers.getTimerMap().containsKey(chat.getChid())) {
            CountDownTimer timer = (ChatWaitingTimer) ChatTimers.getTimerMap().get(chat.getChid());
            if (timer != null) {
                timer.cancel();
            }
            ChatTimers.getTimerMap().remove(chat.getChid());
        }
        return Unit.INSTANCE;
    }
}
