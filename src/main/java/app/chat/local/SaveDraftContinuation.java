/*
 * Keeps the suspended state of a saveDraft call on the captured ConversationsLocalDataSource.
 * invokeSuspend stores the resumed value and calls saveDraft again with this object, so it carries
 * on from the recorded step.
 */
package app.chat.local;

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveDraftContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ConversationsLocalDataSource this$0;

    public SaveDraftContinuation(ConversationsLocalDataSource conversationsLocalDataSource, Continuation continuation) {
        super(continuation);
        this.this$0 = conversationsLocalDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit of label marks this as a resumed call, per the Kotlin convention.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveDraft(null, null, this);
    }
}
