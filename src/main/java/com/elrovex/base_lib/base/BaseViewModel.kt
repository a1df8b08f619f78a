/*
 * Base view model that runs network requests in its own coroutine scope and sends each outcome to
 * a success callback or an error callback. Both helpers take a suspending api block, run it on the
 * IO dispatcher, then switch to the main thread to check errorID, optionally show a toast, and
 * call back. It also implements the lifecycle observer interface, so a lifecycle owner can
 * register it.
 */
package com.elrovex.base_lib.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralnevik.network.ErrorResult
import com.ralnevik.network.HttpErrorUtil
import com.galrero.pbmobile.customui.PbToastUtils
import com.elrovex.base_lib.net.Data
import com.elrovex.base_lib.net.Response
import com.elrovex.base_lib.util.MLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {
    /**
     * Declared as var, so the holder itself can be replaced, and observers of the old instance
     * would then get no further values.
     */
    var errorData: MutableLiveData<ErrorResult> = MutableLiveData<ErrorResult>()
    /**
     * This is the application context, so keeping it does not hold on to any Activity.
     */
    val context: Context = getApplication<Application>()

    /**
     *  在 IO 线程执行 api，再切回主线程处理结果：
     *  errorID 为 0 时回调 complete(data)，否则回调 myError。
     *  请求抛出异常时，经 HttpErrorUtil 转换后回调 myError。
     *
     *  isShowToast 为 true 时出错会弹出错误信息；isShowLoading 目前未使用。
     */
    fun <T> launch(
        api: suspend CoroutineScope.() -> Response<T>,
        complete: suspend (T) -> Unit,
        myError: suspend (ErrorResult) -> Unit,
        isShowLoading: Boolean = false,
        isShowToast: Boolean = true
    ) {
        // viewModelScope cancels this job when the view model is cleared.
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val response = api()
                    // Because the main-thread callback runs inside the try, an exception thrown by
                    // complete or myError also reaches the catch below, and myError then runs
                    // again with the converted error.
                    withContext(Dispatchers.Main) {
                        // For example, errorID 401 shows errorMsg as a toast first and then calls
                        // myError with ErrorResult(401, errorMsg).
                        if (response.errorID == 0) complete(response.data) else {
                            if (isShowToast) {
                                PbToastUtils.showToast(response.errorMsg)
                            }
                            myError(ErrorResult(response.errorID, response.errorMsg))
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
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
     *  与 launch 相同，用于数据包在 Data 里返回的接口。
     */
    fun <T> launchData(
        api: suspend CoroutineScope.() -> Response<Data<T>>,
        complete: suspend (Data<T>) -> Unit,
        myError: suspend (ErrorResult) -> Unit,
        isShowLoading: Boolean = false,
        isShowToast: Boolean = true
    ) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val response = api()
                    withContext(Dispatchers.Main) {
                        // complete receives the whole Data wrapper, not its contents.
                        if (response.errorID == 0) complete(response.data) else {
                            if (isShowToast) {
                                PbToastUtils.showToast(response.errorMsg)
                            }
                            myError(ErrorResult(response.errorID, response.errorMsg))
                        }
                    }
                }
            } catch (e: Throwable) {
                // Unlike launch, this logs only the exception's text, with no stack trace.
                MLog.i(e.toString())
                withContext(Dispatchers.Main) {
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
     * Only calls the interface's default; coroutine cancellation comes from viewModelScope, not
     * from here.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
