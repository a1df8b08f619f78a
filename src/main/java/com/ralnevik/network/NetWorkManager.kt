/*
 * Builds one OkHttp client and Retrofit instance from a base URL, then hands out service proxies
 * cached by interface name. init must run before getServiceRequest, because proxies come from the
 * Retrofit object that init creates. Every request passes two interceptors in order: fixed token
 * and platform headers are added first, then the target may be redirected. The shared object is
 * reached through INSTANCE.
 */
package com.ralnevik.network

import android.util.ArrayMap
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * desc:  网络管理类
 */
class NetWorkManager {
    //OkhttpClient
    var okhttpClient: OkHttpClient? = null
        private set

    //Retrofit请求工具
    private var retrofit: Retrofit? = null

    //请求api缓存
    private val apiArrayMaps = ArrayMap<String, Any>()

    //超时时间
    var timeOut = 10 * 60 * 1000

    /**
     * 初始化okhttp，retrofit
     *
     * @param baseUrl 基础URL地址
     */
    fun init(baseUrl: String) {

        //OkhttpClient,配置一些超时时间等
        val builder = OkHttpClient.Builder()
            .connectTimeout(timeOut.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(timeOut.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(timeOut.toLong(), TimeUnit.MILLISECONDS)
        //设置拦截器
        builder.addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .addHeader("token", "token " + "")
                    .addHeader("platform", "Android")
                    .build()
            )
        }
        //设置了系统属性 app.backend 时，所有请求改发到该地址（scheme/host/port）；每次请求时读取
        builder.addInterceptor { chain ->
            val backend = System.getProperty("app.backend")?.toHttpUrlOrNull()
                ?: return@addInterceptor chain.proceed(chain.request())
            val url = chain.request().url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }
        okhttpClient = builder.build()
        //初始化Retrofit
        retrofit =
            Retrofit.Builder().client(okhttpClient!!).baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).build()
    }

    /**
     * 使用动态代理获取请求接口对象
     *
     * @param service 请求接口
     * @param <T>     请求接口泛型
     * @return 请求接口对象
     */
    fun <T> getServiceRequest(service: Class<T>): T {
        val api: Any?
        if (apiArrayMaps.containsKey(service.name)) {
            api = apiArrayMaps[service.name]
            if (api == null) {
                apiArrayMaps.clear()
                getServiceRequest(service)
            }
        } else {
            // Before init, retrofit is null, so the !! on the next line throws a
            // NullPointerException instead of caching anything.
            api = retrofit?.create(service)
            apiArrayMaps.put(service.name, api!!)
        }
        return api as T
    }

    companion object {
        /**
         * The lazy instance is created under a lock, so concurrent first accesses get the same
         * object, but init still has to be called on it.
         */
        val INSTANCE: NetWorkManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            NetWorkManager()
        }
    }
}
