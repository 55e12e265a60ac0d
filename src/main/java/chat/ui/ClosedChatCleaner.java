/*
 * Runs as a coroutine body that deletes the fragment's conversation when
 * isConversationAllowedFromSalesIQ is false and the chat's status is 3 or 4. It loads the chat by
 * the fragment's chatId. It then calls ConversationSyncer.deleteConversation with the
 * application's ContentResolver, the chat's visitor id and chid, and the flags true and false.
 */
package chat.ui;

import android.content.Context;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.livechat.init.ConversationSyncer;
import app.livechat.init.InitHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClosedChatCleaner extends SuspendLambda implements Function2 {
    public final ChatFragment fragment;

    public ClosedChatCleaner(ChatFragment chatFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = chatFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClosedChatCleaner(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClosedChatCleaner) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        // When conversations are allowed, the block is skipped and nothing is deleted.
        if (!LiveChatUtil.isConversationAllowedFromSalesIQ()) {
            SalesIQChat chat = LiveChatUtil.getChat(this.fragment.chatId);
            // Exits early when no chat is found or its status is neither 3 nor 4. For example,
            // status 2 returns here, while status 3 or 4 goes on to the delete.
            if ((chat == null || chat.getStatus() != 4)
                    && (chat == null || chat.getStatus() != 3)) {
                return Unit.INSTANCE;
            }
            ConversationSyncer conversationSyncer = ConversationSyncer.INSTANCE;
            MobilistenInitProvider.Companion.getClass();
            // A null application context passes a null ContentResolver; the delete is still
            // attempted.
            Context applicationContext = InitHelper.getApplication();
            conversationSyncer.deleteConversation(applicationContext != null ? applicationContext.getContentResolver() : null, chat.getVisitorid(), chat.getChid(), true, false);
        }

        return Unit.INSTANCE;
    }
}
