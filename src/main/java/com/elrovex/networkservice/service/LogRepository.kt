/*
 * Sends log-service requests through one shared LogApiService. Each method reads the cloud token
 * from PbGlobalData, prefixes it with "token " and passes a suspend API call to NetWork.launch.
 * NetWork.launch then reports the outcome through the complete or myError callbacks. No state is
 * kept between calls, and the calls can be made in any order.
 */
package com.elrovex.networkservice.service

import com.ralnevik.network.ErrorResult
import com.ralnevik.network.NetWorkManager
import com.galrero.uimanager.data.PbGlobalData
import com.elrovex.base_lib.util.MLog
import com.elrovex.base_lib.util.mac.MacUtil
import com.elrovex.networkservice.api.LogApiService
import com.elrovex.networkservice.entity.log.MaxtradeDate
import com.elrovex.networkservice.entity.log.OperationLog
import com.elrovex.networkservice.entity.log.UserRightsSub
import com.elrovex.networkservice.net.NetWork
import com.elrovex.networkservice.util.TradeLoginProduct

object LogRepository {

    /**
     * Built once, when the object is first accessed, and shared by all three methods.
     */
    private val logApiService:LogApiService = NetWorkManager.INSTANCE.getServiceRequest(
        LogApiService::class.java)

    fun queryMaxtradeDate(
        complete: suspend (result: MaxtradeDate) -> Unit,
        myError: suspend (error: ErrorResult) -> Unit,
        userId: String,
        isShowLoading: Boolean = false,
        isShowToast: Boolean = false,
    ) {
        var cloudToken = PbGlobalData.getInstance().cloudCertifyToken
        // With an empty token the method returns before any request, and neither callback is ever
        // invoked.
        if (cloudToken == "") {
            return
        }
        // For example, a stored token abc is sent as "token abc".
        cloudToken = "token $cloudToken"
        NetWork.launch<MaxtradeDate>(
            api = {
                logApiService.queryMaxtradeDate(cloudToken,userId)
            },
            complete = {
                complete(it) },
            myError = {
                myError(it) },
            isShowLoading = isShowLoading,
            isShowToast = isShowToast
        )
    }

    fun subUserRights(
        complete: suspend (result: MaxtradeDate) -> Unit,
        myError: suspend (error: ErrorResult) -> Unit,
        userRightsList: List<UserRightsSub>,
        isShowLoading: Boolean = false,
        isShowToast: Boolean = false,
    ) {
        var cloudToken = PbGlobalData.getInstance().cloudCertifyToken
        if (cloudToken == "") {
            return
        }
        cloudToken = "token $cloudToken"
        // The result type is not written here; it is inferred from the complete callback as
        // MaxtradeDate.
        NetWork.launch(
            api = {
                logApiService.subUserRights(cloudToken,userRightsList)
            },
            complete = {
                complete(it) },
            myError = {
                myError(it) },
            isShowLoading = isShowLoading,
            isShowToast = isShowToast
        )
    }

    fun operationlog(appCode: String,action: String = "",isLogin:Boolean = false) {
        val operationLog = OperationLog()
        // A null user id is sent as an empty string.
        operationLog.userID = PbGlobalData.getInstance().cloudCertifyUserId ?: ""
        operationLog.appCode = appCode
        operationLog.extendInfo.tradeLoginProduct = TradeLoginProduct.getCurrentTradeLoginProduct()
        operationLog.extendInfo.action = action
        operationLog.extendInfo.macAddress = MacUtil.getMac()
        var cloudToken = PbGlobalData.getInstance().cloudCertifyToken
        // The empty-token check applies only when isLogin is true. Otherwise the request is sent
        // with the prefixed token whatever its value.
        if (isLogin) {
            if (cloudToken.isEmpty()) {
                return
            }
        }
        cloudToken = "token $cloudToken"
        NetWork.launch(
            api = {
                logApiService.operationlog(cloudToken,operationLog)
            },
            complete = {

            },
            myError = {
                MLog.i("上传日志失败，error："+it.errMsg)
            },
            isShowToast = false
        )
    }

}
