/*
 * Runs LaunchApp through JUnitCore outside surefire, prints each failure's stack trace to stderr,
 * reports ran or FAILED, and exits with 0 on success and 1 otherwise so the calling build can
 * tell.
 */
package com.elrovex.zgyj.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app on this machine: Robolectric hosts it (see LaunchApp; its name does not end in
 * Test, so surefire leaves it alone). Usage: mvn -q test-compile exec:exec@run-app
 * [-Dapp.screenshot=target/app.png]
 */
public final class AppMain {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println("AppMain: " + (result.wasSuccessful() ? "ran" : "FAILED"));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
