/*
 * Pairs an Intent with its MessageCallback; both final fields are set once, in the constructor.
 */
package app.push;

import android.content.Intent;

public final class PendingMessage {
  public final MessageCallback callback;
  public final Intent intent;

  public PendingMessage(Intent intent, MessageCallback callback) {
    this.callback = callback;
    this.intent = intent;
  }
}
