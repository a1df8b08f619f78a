// Stand-in for the SDK's activity stack: follows the app's activities through lifecycle callbacks; the current one is
// the most recently created or resumed activity that is not destroyed.
package com.galrero.pbmobile;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

public class PbActivityStack implements Application.ActivityLifecycleCallbacks {
    private static final PbActivityStack INSTANCE = new PbActivityStack();
    private final ArrayList<Activity> mActivities = new ArrayList<>();

    public static PbActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized Activity currentActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    private synchronized void toTop(Activity activity) {
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        toTop(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        toTop(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
