/*
 * Holds the saved state of MessageRepository.processText between suspensions: the repository, a
 * string, two untyped values, an iterator and the last result. invokeSuspend records the resumed
 * value, flags the label and calls processText again with null arguments and this object as its
 * continuation.
 */
package app.chat.sync;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringProcessContinuation extends ContinuationImpl {
    public MessageRepository savedRepository;
    public String text;
    public Object firstValue;
    public Object secondValue;
    public Iterator iterator;
    public Object result;
    public int label;
    /**
     * Set once in the constructor; each resumption re-enters processText on the same repository.
     */
    public final MessageRepository repository;

    public StringProcessContinuation(MessageRepository messageRepository, Continuation continuation) {
        super(continuation);
        this.repository = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumption so the suspend function continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        return MessageRepository.processText(this.repository, null, null, null, this);
    }
}
