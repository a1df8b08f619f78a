/*
 * Extends the base push receiver so that each push callback first runs the parent's handling and
 * then writes an info log naming the event. No callback here reads or changes the message, command
 * or intent, so all behaviour beyond logging comes from PbJPushMessageReceiver.
 */
package com.elrovex.push

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import com.galrero.pbmobile.ytz.jpush.PbJPushMessageReceiver
import com.elrovex.base_lib.util.MLog

class ZZJPushMessageReceiver : PbJPushMessageReceiver() {
    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        // The parent's handling must stay; the log follows it.
        super.onNotifyMessageArrived(context, message)
        MLog.i("ZZJPushMessageReceiver onNotifyMessageArrived")
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        super.onNotifyMessageOpened(context, message)
        MLog.i("ZZJPushMessageReceiver onNotifyMessageOpened")
    }

    override fun onNotifyMessageDismiss(context: Context, message: NotificationMessage) {
        super.onNotifyMessageDismiss(context, message)
        MLog.i("ZZJPushMessageReceiver onNotifyMessageDismiss")
    }

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        super.onMessage(context, customMessage)
        MLog.i("ZZJPushMessageReceiver onMessage")
    }

    override fun onCommandResult(context: Context, cmdMessage: CmdMessage) {
        super.onCommandResult(context, cmdMessage)
        MLog.i("ZZJPushMessageReceiver onCommandResult")
    }

    /**
     * This callback receives the raw Intent rather than a message object.
     */
    override fun onMultiActionClicked(context: Context, intent: Intent) {
        super.onMultiActionClicked(context, intent)
        MLog.i("ZZJPushMessageReceiver onMultiActionClicked")
    }

    /**
     * Only the event name is logged, not the registration id.
     */
    override fun onRegister(context: Context, registrationId: String) {
        super.onRegister(context, registrationId)
        MLog.i("ZZJPushMessageReceiver onRegister")
    }
}
