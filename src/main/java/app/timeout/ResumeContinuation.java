/*
 * Carries a resumed result back into a coroutine state machine. invokeSuspend stores the result,
 * sets the sign bit of label while keeping its lower bits, and calls stateMachine.resume with
 * itself.
 */
package app.timeout;

import coroutines.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final CoroutineStateMachine stateMachine;

  public ResumeContinuation(
      CoroutineStateMachine coroutineStateMachine, ContinuationImpl continuation) {
    super(continuation);
    this.stateMachine = coroutineStateMachine;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    int i = this.label;
    this.result = obj;
    this.label = i | Integer.MIN_VALUE;
    return this.stateMachine.resume(this);
  }
}
