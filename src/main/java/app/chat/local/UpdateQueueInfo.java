/*
 * Coroutine body that marks a conversation as queued and records its queue position and timing in
 * the row matched by CHATID. The average response time comes from the caller, or from
 * ConversationsLocalDataSource.defaultAverageResponseQueueTime. It is divided down from
 * milliseconds and stored as QUEUE_END_TIME, next to a start time taken from pb.b_2.b(). invoke
 * rebuilds the lambda through create and runs it once, and no step suspends.
 */
package app.chat.local;

import kotlin.ResultKt;
import android.content.ContentResolver;
import android.content.ContentValues;
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateQueueInfo extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Long $queuePosition;
    public final Long $averageResponseQueueTime;
    public final ConversationsLocalDataSource this$0;
    public final String $chatId;

    public UpdateQueueInfo(Long queuePosition, Long averageResponseQueueTime, ConversationsLocalDataSource conversationsLocalDataSource, String chatId, Continuation continuation) {
        super(2, continuation);
        this.$queuePosition = queuePosition;
        this.$averageResponseQueueTime = averageResponseQueueTime;
        this.this$0 = conversationsLocalDataSource;
        this.$chatId = chatId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateQueueInfo(this.$queuePosition, this.$averageResponseQueueTime, this.this$0, this.$chatId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object obj) {
        return ((UpdateQueueInfo) create((CoroutineScope) scope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        long queueEndTime;
        ResultKt.throwOnFailure(obj);
        // The position decides whether anything is written: a result of zero or less leaves the
        // row untouched.
        long queuePosition = md.b_2.i(this.$queuePosition);
        long averageResponseTime = this.$averageResponseQueueTime != null ? this.$averageResponseQueueTime.longValue() : ConversationsLocalDataSource.defaultAverageResponseQueueTime;
        // A null, zero or negative average falls back to the default, so a caller passing 0 gets
        // the default and not a zero duration.
        if (averageResponseTime < 1) {
            averageResponseTime = ConversationsLocalDataSource.defaultAverageResponseQueueTime;
        }
        if (queuePosition > 0) {
            ContentValues contentValues = new ContentValues();
            // Queue end time is stored in seconds, falling back to 60
            long averageSeconds = averageResponseTime / 1000L;
            // Averages under 1000 ms truncate to 0 seconds and take the 60 second fallback. For
            // example, 999 / 1000 = 0 gives 60, while 45000 gives 45.
            if (averageSeconds <= 0) {
                queueEndTime = 60;
            } else {
                queueEndTime = averageSeconds;
            }
            contentValues.put("SHOW_QUEUE", new Integer(1));
            contentValues.put("QUEUEPOSITION", new Long(queuePosition));
            long startTime = pb.b_2.b();
            contentValues.put("QUEUE_START_TIME", new Long(startTime));
            contentValues.put("QUEUE_END_TIME", new Long(queueEndTime));
            ContentResolver contentResolver = this.this$0.getContentResolver();
            // Without a ContentResolver the write is skipped. The updated row count is boxed and
            // discarded.
            if (contentResolver != null) {
                kotlin.coroutines.jvm.internal.Boxing.boxInt(contentResolver.update(app.livechat.init.SyncUris.conversations, contentValues, "CHATID=?", new String[]{this.$chatId}));
            }
        }
        return Unit.INSTANCE;
    }
}
