/*
 * Turns any request failure into an ErrorResult with a code and a message a user can read.
 */
package com.ralnevik.network

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * desc:  请求异常转换为 ErrorResult
 */
object HttpErrorUtil {
    /**
     * These are negative, so none of them collides with an HTTP status, which getError passes
     * through unchanged: a 404 gives code 404.
     */
    const val UNKNOWN = -1
    const val PARSE_ERROR = -2
    const val NETWORK_ERROR = -3
    const val TIMEOUT_ERROR = -4

    fun getError(e: Throwable): ErrorResult = when (e) {
        is HttpException -> ErrorResult(e.code(), "网络错误(${e.code()})")
        is SocketTimeoutException -> ErrorResult(TIMEOUT_ERROR, "网络连接超时")
        is ConnectException, is UnknownHostException -> ErrorResult(NETWORK_ERROR, "网络连接失败，请检查网络")
        is JsonParseException -> ErrorResult(PARSE_ERROR, "数据解析错误")
        else -> ErrorResult(UNKNOWN, e.message ?: "未知错误")
    }
}
