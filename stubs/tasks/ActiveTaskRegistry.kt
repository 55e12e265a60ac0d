// Stands in for the live-chat SDK's (Mobilisten) activity tracker: which activity is on screen, and
// whether the app is in the foreground.
package tasks

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.launcher.LauncherManager
import com.zoho.livechat.android.provider.MobilistenInitProvider
import lifecycle.ActivityState

object ActiveTaskRegistry : Application.ActivityLifecycleCallbacks {
    private var resumed = 0

    @JvmStatic
    val isAppInForeground: Boolean
        get() = resumed > 0

    /** Registers (or, with [register] false, unregisters) the tracker with the application. */
    @JvmStatic
    fun setLifeCycleCallback(application: Application, register: Boolean) {
        if (register) application.registerActivityLifecycleCallbacks(this) else application.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        resumed++
        if (ActivityState.getActivity() !== activity) {
            ActivityState.secondaryActivity = ActivityState.getActivity()
            ActivityState.setActivity(activity)
        }
        // An init listener still waiting is told once the app comes to the foreground.
        MobilistenInitProvider.d?.listener?.let { ActivityState.notifyListener(it) }
        // The chat launcher is shown over (or kept off) the activity now on screen.
        LauncherManager.updateLauncher(false)
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed > 0) resumed--
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityState.activityHashCodes.remove(activity.hashCode())
        if (ActivityState.getActivity() === activity) ActivityState.setActivity(null)
        if (ActivityState.secondaryActivity === activity) ActivityState.secondaryActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityState.activityHashCodes.add(activity.hashCode())
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
