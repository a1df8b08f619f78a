/*
 * Fills in the running-task list of Robolectric's ActivityManager, so code that asks for the
 * foreground task finds the app's own main activity on top, as it would on a device.
 */
package com.elrovex.zgyj.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import java.util.Collections;

/** What a phone has and the Robolectric host lacks, set through Robolectric's shadows. */
public final class Phone {
    private Phone() {
    }

    /** A running task whose top activity is the app's (ActivityManager.getRunningTasks). */
    public static void runningTask(Application app) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app.getPackageName(), "com.elrovex.zgyj.MainActivity");
        // setTasks replaces the whole list, so after any number of calls exactly this one task is
        // listed.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }
}
