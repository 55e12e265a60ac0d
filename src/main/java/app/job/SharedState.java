/*
 * Holds one static lock object and one raw static HashMap.
 */
package app.job;

import java.util.HashMap;

public abstract class SharedState {
    public static final Object lock = new Object();
    public static final HashMap cache = new HashMap();

}
