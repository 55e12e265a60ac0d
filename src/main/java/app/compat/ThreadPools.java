/*
 * Holds one static, shared CaptchaResetAction created with the value 20.
 */
package app.compat;

public abstract class ThreadPools {
    public static final CaptchaResetAction pool = new CaptchaResetAction(20);
}
