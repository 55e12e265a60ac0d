/*
 * Empty abstract base class declaring no state or behaviour.
 */
package app.login;

public abstract class InboxTabState {
}
