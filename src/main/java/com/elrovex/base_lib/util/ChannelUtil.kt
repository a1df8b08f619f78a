/*
 * Holds package-name constants and reports the package of the activity on top of the most recent
 * running task.
 */
package com.elrovex.base_lib.util

import android.app.ActivityManager
import android.content.Context

class ChannelUtil {
    companion object {
        const val ZGYJ: String = "com.boyimnjy.mhdxh"
        const val ZGYJ_TEST: String = "com.elrovex.zgyjtest"
        const val HWQH: String = "com.elrovex.hwqh"
        const val HWQHYJB: String = "com.elrovex.hwqhyjb"

        fun getApplicationId(context: Context): String {
            val am: ActivityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Throws if no task is returned or its topActivity is null.
            return am.getRunningTasks(1)[0].topActivity!!.packageName
        }
    }
}
