// Stand-in for the SDK's shared timer pool: schedules repeating tasks (milliseconds) and cancels them.
package com.galrero.uimanager.data.tools;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PbPublicExecutorServices {
    private static final ScheduledExecutorService sPool = Executors.newScheduledThreadPool(1);

    public static ScheduledFuture scheduleTimerTask(Runnable task, int initialDelayMs, int periodMs) {
        return sPool.scheduleAtFixedRate(task, initialDelayMs, periodMs, TimeUnit.MILLISECONDS);
    }

    public static void cancelFutureTask(ScheduledFuture task) {
        if (task != null) task.cancel(true);
    }
}
