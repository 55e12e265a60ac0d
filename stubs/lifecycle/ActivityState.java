// Stands in for the live-chat SDK's (Mobilisten) application manager (the first commit names it
// lifecycle.ActivityState): the state the SDK keeps while it runs, and the activity on screen.
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.provider.MobilistenInitProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import models.SalesIQAuth;
import tasks.ActiveTaskRegistry;
import types.ChatType;

public class ActivityState {
    /** The activity on screen, or null. */
    public static Activity currentActivity;
    /** The activity that was on screen before the current one took over. */
    public static Activity secondaryActivity;
    /** Whether the SDK's connectivity receiver is registered. */
    public static boolean receiverRegistered;
    /** False once the chat service has refused this app (embed not allowed); the launcher then stays away. */
    public static boolean isActive = true;
    /** The hash codes of the activities alive, oldest first. */
    public static final Set<Integer> activityHashCodes = Collections.synchronizedSet(new LinkedHashSet<>());
    /** Per chat UI kind, whether it shows on an activity (by the activity's class name); null: no such settings. */
    public static Map<ChatType, Map<String, Boolean>> chatTypes;
    /** Runs the SDK's work on the main thread. */
    public static Handler handler = new Handler(Looper.getMainLooper());

    private Application application;
    private HashMap<String, Object> extras;
    private Activity pendingActivity;
    private SalesIQAuth pendingSession;
    private InitListener listener;

    public static boolean isAppInForeground() {
        return ActiveTaskRegistry.isAppInForeground();
    }

    public static Activity getActivity() {
        return currentActivity;
    }

    public static void setActivity(Activity current) {
        currentActivity = current;
    }

    /**
     * Tells the listener still waiting in the SDK state that the SDK is ready, on the main thread,
     * and detaches it, so a listener is told once.
     */
    public static void notifyListener(InitListener initListener) {
        ActivityState state = MobilistenInitProvider.d;
        if (initListener == null || state == null || state.listener != initListener) return;
        state.listener = null;
        handler.post(initListener::onInitSuccess);
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public HashMap<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(HashMap<String, Object> extras) {
        this.extras = extras;
    }

    public void setPendingActivity(Activity pendingActivity) {
        this.pendingActivity = pendingActivity;
    }

    public void setPendingSession(SalesIQAuth pendingSession) {
        this.pendingSession = pendingSession;
    }

    /** The init listener still waiting to be told, or null. */
    public InitListener getListener() {
        return listener;
    }

    public void setListener(InitListener listener) {
        this.listener = listener;
    }
}
