package app.chat.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Carries only the resume label of MessageRepository.fetchMessages; invokeSuspend calls back in
 * with null arguments and this object as continuation.
 */
public final class MessageFetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MessageRepository repository;

    public MessageFetchContinuation(MessageRepository messageRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumption so the suspend function continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        return MessageRepository.fetchMessages(this.repository, null, null, this);
    }
}
