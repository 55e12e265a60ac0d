/*
 * Holds the saved state of MessageRepository.loadLists between suspensions: the repository, a list
 * and the last result. invokeSuspend records the resumed value, flags the label and calls
 * loadLists again with null arguments and this object as its continuation.
 */
package app.chat.sync;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListLoadContinuation extends ContinuationImpl {
    public MessageRepository savedRepository;
    public List list;
    public Object result;
    public int label;
    /**
     * Set once at construction; every resumption re-enters loadLists on this repository.
     */
    public final MessageRepository repository;

    public ListLoadContinuation(MessageRepository messageRepository, Continuation continuation) {
        super(continuation);
        this.repository = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumption so the suspend function continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        return MessageRepository.loadLists(this.repository, null, null, null, null, this);
    }
}
