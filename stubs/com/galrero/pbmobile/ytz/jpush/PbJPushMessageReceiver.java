// Stand-in for the SDK's JPush receiver: takes a push broadcast apart (extra "event": arrived, opened, dismiss,
// message, register; the message in msgId/id/title/content/extras/registrationId), shows an arrived notification
// and opens the app when a notification is tapped.
package com.galrero.pbmobile.ytz.jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class PbJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String event = String.valueOf(intent.getStringExtra("event"));
        if (event.equals("register")) {
            onRegister(context, intent.getStringExtra("registrationId"));
        } else if (event.equals("message")) {
            CustomMessage message = new CustomMessage();
            message.messageId = intent.getStringExtra("msgId");
            message.title = intent.getStringExtra("title");
            message.message = intent.getStringExtra("content");
            message.extra = intent.getStringExtra("extras");
            onMessage(context, message);
        } else {
            NotificationMessage notification = new NotificationMessage();
            notification.msgId = intent.getStringExtra("msgId");
            notification.notificationId = intent.getIntExtra("id", 0);
            notification.notificationTitle = intent.getStringExtra("title");
            notification.notificationContent = intent.getStringExtra("content");
            notification.notificationExtras = intent.getStringExtra("extras");
            if (event.equals("arrived")) onNotifyMessageArrived(context, notification);
            else if (event.equals("opened")) onNotifyMessageOpened(context, notification);
            else if (event.equals("dismiss")) onNotifyMessageDismiss(context, notification);
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
        nm.notify(message.notificationId, new Notification.Builder(context, "push")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.notificationTitle)
                .setContentText(message.notificationContent).build());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notificationExtras", message.notificationExtras);
        context.startActivity(intent);
    }
}
