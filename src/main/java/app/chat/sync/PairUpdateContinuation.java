/*
 * Holds the saved state of MessageRepository.updatePair between suspensions: the repository, a
 * Pair and the last result. invokeSuspend records the resumed value, flags the label and calls
 * updatePair again with null arguments and this object as continuation.
 */
package app.chat.sync;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairUpdateContinuation extends ContinuationImpl {
    public MessageRepository savedRepository;
    public Pair pair;
    public Object result;
    public int label;
    /**
     * Fixed at construction, so resumptions always target this repository.
     */
    public final MessageRepository repository;

    public PairUpdateContinuation(MessageRepository messageRepository, Continuation continuation) {
        super(continuation);
        this.repository = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumption so the suspend function continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        return MessageRepository.updatePair(this.repository, null, null, this);
    }
}
