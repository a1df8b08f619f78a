/*
 * Exposes share-option queries as callback-style calls over one ShareOptionApiService obtained
 * from NetWorkManager. Each method reads the current cloud certify token from PbGlobalData,
 * prefixes it with "token ", and passes NetWork.launch a suspend request lambda, the success and
 * error callbacks, the optional coroutine scope and the loading and toast flags. How the request
 * runs and when the callbacks fire is left to NetWork.launch, and this object holds no state
 * besides the service reference.
 */
package com.elrovex.networkservice.service

import com.ralnevik.network.ErrorResult
import com.ralnevik.network.NetWorkManager
import com.galrero.uimanager.data.PbGlobalData
import com.elrovex.networkservice.api.ShareOptionApiService
import com.elrovex.networkservice.entity.shareoption.OptionPerformance
import com.elrovex.networkservice.entity.shareoption.PerformanceData
import com.elrovex.networkservice.entity.shareoption.QueryUserServiceSub
import com.elrovex.networkservice.entity.shareoption.TradeTimeInfo
import com.elrovex.networkservice.entity.shareoption.UserService
import com.elrovex.networkservice.entity.shareoption.VarietyDynamic
import com.elrovex.networkservice.net.NetWork
import kotlinx.coroutines.CoroutineScope

object ShareOptionRepository {
    /**
     * Created once when the object is first accessed and shared by every query below, while each
     * call reads the token fresh, so a token that changes later is still picked up.
     */
    private val shareOptionApiService = NetWorkManager.INSTANCE.getServiceRequest(
        ShareOptionApiService::class.java)

    /**
     * queryUserServiceSub defaults to a QueryUserServiceSub built from an empty string.
     */
    fun queryUserService(complete: suspend (UserService) -> Unit, myError: suspend (ErrorResult) -> Unit, queryUserServiceSub: QueryUserServiceSub = QueryUserServiceSub(""), scope: CoroutineScope? = null, isShowLoading: Boolean = false, isShowToast: Boolean = false) {
        var token = PbGlobalData.getInstance().cloudCertifyToken
        // Only this query checks the token. When it is empty the method returns without launching
        // a request, so neither complete nor myError is called.
        if (token == ""){
            return
        }
        // The value sent is the token after a "token " prefix, so abc becomes "token abc". The
        // other methods build the same form inline.
        token = "token $token"
        NetWork.launch({ shareOptionApiService.queryUserService(token, queryUserServiceSub) },
            { complete(it) },
            { myError(it) },
            scope,
            isShowLoading,
            isShowToast
        )
    }

    fun queryOptionPerformance(complete: suspend (OptionPerformance) -> Unit, myError: suspend (ErrorResult) -> Unit, scope: CoroutineScope? = null, isShowLoading: Boolean = false, isShowToast: Boolean = false) {
        val token = "token ${PbGlobalData.getInstance().cloudCertifyToken}"
        NetWork.launch({ shareOptionApiService.queryOptionPerformance(token) },
            { complete(it) },
            { myError(it) },
            scope,
            isShowLoading,
            isShowToast
        )
    }

    fun queryVarietyDynamic(complete: suspend (VarietyDynamic) -> Unit, myError: suspend (ErrorResult) -> Unit, scope: CoroutineScope? = null, isShowLoading: Boolean = false, isShowToast: Boolean = false) {
        val token = "token ${PbGlobalData.getInstance().cloudCertifyToken}"
        NetWork.launch({ shareOptionApiService.queryVarietyDynamic(token) },
            { complete(it) },
            { myError(it) },
            scope,
            isShowLoading,
            isShowToast
        )
    }

    fun getSelectedOptions(optionVarietyID: Int, optionType: Int, complete: suspend (PerformanceData) -> Unit, myError: suspend (ErrorResult) -> Unit, scope: CoroutineScope? = null, isShowLoading: Boolean = false, isShowToast: Boolean = false) {
        val token = "token ${PbGlobalData.getInstance().cloudCertifyToken}"
        // optionVarietyID and optionType are passed unchanged after the token.
        NetWork.launch({ shareOptionApiService.querySelectedOptions(token, optionVarietyID, optionType) },
            { complete(it) },
            { myError(it) },
            scope,
            isShowLoading,
            isShowToast
        )
    }

    fun queryTradeInfo(complete: suspend (TradeTimeInfo) -> Unit, myError: suspend (ErrorResult) -> Unit, scope: CoroutineScope? = null, isShowLoading: Boolean = false, isShowToast: Boolean = false) {
        val token = "token ${PbGlobalData.getInstance().cloudCertifyToken}"
        // Epoch milliseconds taken when this method is called, not when NetWork.launch runs the
        // request lambda.
        val nowTime = System.currentTimeMillis()
        NetWork.launch({ shareOptionApiService.queryTradeInfo(token, "", nowTime) },
            { complete(it) },
            { myError(it) },
            scope,
            isShowLoading,
            isShowToast
        )
    }

}
