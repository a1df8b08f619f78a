// Stand-in for the SDK's startup task base: a named step; runAsynchronous runs it and reports finish by default.
package com.galrero.pbkit.startup.task;

public abstract class PbTask {
    public interface OnTaskAnsyListener {
        void onTaskFinish(String taskName, String msg);
    }

    protected final String mTaskName;

    public PbTask(String taskName, boolean isAsync, boolean isMainThread, int priority) {
        this(taskName, isAsync);
    }

    public PbTask(String taskName, boolean isAsync) {
        mTaskName = taskName;
    }

    public abstract void run();

    public void runAsynchronous(OnTaskAnsyListener taskFinishListener) {
        run();
        taskFinishListener.onTaskFinish(mTaskName, "finish");
    }
}
