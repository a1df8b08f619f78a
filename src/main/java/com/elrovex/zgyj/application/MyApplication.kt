/*
 * Application class that sets up app-wide libraries once at process start, before any screen runs.
 */
package com.elrovex.zgyj.application

import com.ralnevik.network.NetWorkManager
import com.galrero.pbmobile.PbMobileApplication
import com.tencent.mmkv.MMKV
import com.elrovex.base_lib.application.BaseApplication

class MyApplication : BaseApplication() {
    override fun onCreate() {
        // The base application's setup runs first, and MMKV must be initialized before any
        // key-value read or write.
        super.onCreate()
        //初始化
        PbMobileApplication(this).init()
        //初始化mmkv
        MMKV.initialize(this)
        //初始化网络库
        NetWorkManager.INSTANCE.init("https://app.example:9443/")
    }
}
