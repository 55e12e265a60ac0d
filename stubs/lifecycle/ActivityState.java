// Stands in for the live-chat SDK's (Mobilisten) application manager (the first commit names it
// lifecycle.ActivityState): the state the SDK keeps while it runs.
package lifecycle;

import android.app.Application;

public class ActivityState {
    private Application application;

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
