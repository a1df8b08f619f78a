/*
 * Sends the push broadcasts that the SDK's receiver listens for. An arrived push must become a
 * notification, and an opened one must start MainActivity with the push extras.
 */
package com.elrovex.zgyj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push events reach the app's receiver (manifest) through the SDK's JPush receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void arrivedPushIsShownAndOpenedPushStartsTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // The package category and the explicit package keep delivery inside this app; each send
        // copies this template and adds its event.
        Intent push = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("id", 7).putExtra("title", "行情提醒").putExtra("extras", "{\"k\":1}");
        app.sendBroadcast(new Intent(push).putExtra("event", "arrived"));
        // Idling the main looper lets the receivers run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under push id 7 with the push title.
        assertEquals("行情提醒", shadowOf(shadowOf(nm).getNotification(7)).getContentTitle());
        app.sendBroadcast(new Intent(push).putExtra("event", "opened"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("{\"k\":1}", open.getStringExtra("notificationExtras"));
    }
}
