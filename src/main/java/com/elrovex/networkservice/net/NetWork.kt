/*
 * Runs suspend API calls on coroutines and passes their results to the caller's callbacks. Each
 * launcher starts a coroutine in the caller's scope or in the shared defaultScope. It runs api on
 * the IO dispatcher, then switches to Main to hand out the result. An error code of zero sends the
 * payload to complete; any other code, or a thrown error, goes to myError, after a toast if
 * isShowToast is set. The three launchers differ only in the response shape they accept, and
 * cancel acts on defaultScope alone.
 */
package com.elrovex.networkservice.net

import com.ralnevik.network.ErrorResult
import com.ralnevik.network.HttpErrorUtil
import com.galrero.pbmobile.customui.PbToastUtils
import com.elrovex.base_lib.net.Data
import com.elrovex.base_lib.net.Response
import com.elrovex.base_lib.net.ResponseIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no state apart from defaultScope, which is shared by launchIndex and by launch and
 * launchData when they are called without a scope.
 */
object NetWork {

    /**
     * Not tied to any screen's lifecycle, so requests launched here keep running after the caller
     * is gone; its supervisor job lets cancel stop them all, and one failing request stops no other.
     */
    val defaultScope = CoroutineScope(SupervisorJob())

    /**
     * complete and myError both run on the Main dispatcher, so they may update UI directly. Only
     * api runs on IO.
     */
    fun <T> launch(
        api: suspend CoroutineScope.() -> Response<T>,
        complete: suspend (data: T) -> Unit,
        myError: suspend (error: ErrorResult) -> Unit,
        scope: CoroutineScope? = null,
        isShowLoading: Boolean = false,
        isShowToast: Boolean = true
    ) {
            // A caller-supplied scope lets the request be cancelled together with its owner.
            // Without one, the request falls back to defaultScope.
            if (scope != null) {
                scope.launch {
                    try {
                        withContext(IO) {
                            // api gets the withContext scope as its receiver. Any coroutines it
                            // launches there are children of this request, and withContext waits
                            // for them before it returns.
                            val response = api.invoke(this)
                            withContext(Main) {
                                // Zero is the only success code. For example, errorID 0 passes
                                // response.data to complete. errorID 401 shows errorMsg as a toast
                                // when isShowToast is true, then passes ErrorResult(401, errorMsg)
                                // to myError.
                                if (response.errorID == 0) {
                                    complete(response.data)
                                } else {
                                    if (isShowToast) {
                                        PbToastUtils.showToast(response.errorMsg)
                                    }
                                    myError(ErrorResult(response.errorID, response.errorMsg))
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // The try also covers the Main block. An exception thrown inside complete
                        // or myError therefore lands here too, is converted by
                        // HttpErrorUtil.getError, and reaches myError.
                        e.printStackTrace()
                        withContext(Main) {
                            // The ErrorResult built here has the same type the error-code branch
                            // passes, so myError handles transport failures and server error codes
                            // through one type.
                            val error = HttpErrorUtil.getError(e)
                            if (isShowToast) {
                                PbToastUtils.showToast(error.errMsg)
                            }
                            myError(error)
                        }
                    }
                }
            }else{
                // This branch repeats the one above step for step. An edit to either branch has to
                // be copied to the other to keep both paths alike.
                defaultScope.launch {
                    try {
                        withContext(IO) {
                            val response = api.invoke(this)
                            withContext(Main) {
                                if (response.errorID == 0) {
                                    complete(response.data)
                                } else {
                                    if (isShowToast){
                                        PbToastUtils.showToast(response.errorMsg)
                                    }
                                    myError(ErrorResult(response.errorID, response.errorMsg))
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        withContext(Main) {
                            val error = HttpErrorUtil.getError(e)
                            if (isShowToast){
                                PbToastUtils.showToast(error.errMsg)
                            }
                            myError(error)
                        }
                    }
                }
            }

    }

    /**
     * Same flow as launch for the ResponseIndex shape, where success is errcode 0 and the payload
     * is response. It takes no scope and always runs in defaultScope.
     */
    fun <T> launchIndex(
        api: suspend CoroutineScope.() -> ResponseIndex<T>,
        complete: suspend (data: T) -> Unit,
        myError: suspend (error: ErrorResult) -> Unit,
        isShowLoading: Boolean = false,
        isShowToast: Boolean = true
    ) {
        // There is no scope parameter, so cancel reaches every request started through this
        // method.
        defaultScope.launch {
            try {
                withContext(IO) {
                    val response = api.invoke(this)
                    withContext(Main) {
                        if (response.errcode == 0) {
                            complete.invoke(response.response)
                        } else {
                            if (isShowToast) {
                                PbToastUtils.showToast(response.errmsg)
                            }
                            // The result is wrapped in the same ErrorResult type that launch uses,
                            // so one myError handler can serve every launcher.
                            myError(ErrorResult(response.errcode, response.errmsg))
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                withContext(Main) {
                    val error = HttpErrorUtil.getError(e)
                    if (isShowToast) {
                        PbToastUtils.showToast(error.errMsg)
                    }
                    myError(error)
                }
            }
        }
    }

    /**
     * Works like launch, but is typed for a Data<T> wrapper: complete receives the whole Data<T>
     * rather than an unwrapped value. Its catch blocks do not print the stack trace, so failures
     * show only through the toast and myError.
     */
    fun <T> launchData(
        api: suspend CoroutineScope.() -> Response<Data<T>>,
        complete: suspend (data: Data<T>) -> Unit,
        myError: suspend (error: ErrorResult) -> Unit,
        scope: CoroutineScope? = null,
        isShowLoading: Boolean = false,
        isShowToast: Boolean = true
    ) {
        // When a scope is given, cancelling that scope ends the request, and cancel leaves it
        // running.
        if (scope != null) {
            scope.launch {
                try {
                    withContext(IO) {
                        val response = api.invoke(this)
                        withContext(Main) {
                            if (response.errorID == 0) {
                                complete(response.data)
                            } else {
                                if (isShowToast) {
                                    PbToastUtils.showToast(response.errorMsg)
                                }
                                myError(ErrorResult(response.errorID, response.errorMsg))
                            }
                        }
                    }
                } catch (e: Throwable) {
                    withContext(Main) {
                        val error = HttpErrorUtil.getError(e)
                        if (isShowToast) {
                            PbToastUtils.showToast(error.errMsg)
                        }
                        myError(error)
                    }
                }
            }
        }else{
            // Without a scope, the request joins defaultScope, where cancel can stop it.
            defaultScope.launch {
                try {
                    withContext(IO) {
                        val response = api.invoke(this)
                        withContext(Main) {
                            if (response.errorID == 0) {
                                complete(response.data)
                            } else {
                                if (isShowToast){
                                    PbToastUtils.showToast(response.errorMsg)
                                }
                                myError(ErrorResult(response.errorID, response.errorMsg))
                            }
                        }
                    }
                } catch (e: Throwable) {
                    withContext(Main) {
                        val error = HttpErrorUtil.getError(e)
                        if (isShowToast){
                            PbToastUtils.showToast(error.errMsg)
                        }
                        myError(error)
                    }
                }
            }
        }

    }

    /**
     * Reaches only requests in defaultScope: those from launchIndex, and those from launch or
     * launchData called without a scope.
     */
    fun cancel() {
        // Only the pending requests end; the scope takes new ones afterwards.
        defaultScope.coroutineContext.cancelChildren()
    }
}
