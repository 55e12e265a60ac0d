/*
 * Coroutine body that writes a draft text into the DRAFT column of the conversation row whose
 * CHATID matches, using the ContentResolver of the captured ConversationsLocalDataSource. invoke
 * builds a new copy of the lambda through create with the given continuation and runs
 * invokeSuspend on it once. That copy never suspends and returns Unit.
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

public final class SaveDraftAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $chatId;
    public final String $draft;
    public final ConversationsLocalDataSource this$0;

    public SaveDraftAction(ConversationsLocalDataSource conversationsLocalDataSource, String chatId, String draft, Continuation continuation) {
        super(2, continuation);
        this.this$0 = conversationsLocalDataSource;
        this.$chatId = chatId;
        this.$draft = draft;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveDraftAction(this.this$0, this.$chatId, this.$draft, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object obj) {
        return ((SaveDraftAction) create((CoroutineScope) scope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the value handed in is a failed Result, so a failed resumption never
        // reaches the update.
        ResultKt.throwOnFailure(obj);
        ContentValues contentValues = new ContentValues();
        contentValues.put("DRAFT", this.$draft);
        ContentResolver contentResolver = this.this$0.getContentResolver();
        // With no ContentResolver the update is skipped and Unit is still returned. The updated
        // row count is boxed and dropped, so a chat id that matches no row goes unreported.
        if (contentResolver != null) {
            kotlin.coroutines.jvm.internal.Boxing.boxInt(contentResolver.update(app.livechat.init.SyncUris.conversations, contentValues, "CHATID = ?", new String[]{this.$chatId}));
        }
        return Unit.INSTANCE;
    }
}
