/*
 * Application base class that initialises ARouter when the process starts, before any activity can
 * route.
 */
package com.elrovex.base_lib.application

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter

open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        //初始化路由
        ARouter.init(this)
    }
}
