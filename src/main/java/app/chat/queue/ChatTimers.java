/*
 * Holds one lazily created map of per-chat timers keyed by chat id, built by TimerMapFactory on
 * the first getTimerMap call.
 */
package app.chat.queue;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ChatTimers {
    public static final Lazy timerMap = LazyKt.lazy(TimerMapFactory.INSTANCE);

    public static Map getTimerMap() {
        return (Map) timerMap.getValue();
    }
}
