/*
 * Fetches cloud index data through an API service that is built once, when this object is first
 * used. The call, a success handler that forwards the result to complete, and an error handler
 * that forwards to myError are all handed to NetWork.launchIndex, together with the loading and
 * toast flags.
 */
package com.elrovex.networkservice.service

import com.ralnevik.network.ErrorResult
import com.ralnevik.network.NetWorkManager
import com.galrero.uimanager.data.PbGlobalData
import com.elrovex.networkservice.api.CloudIndexApiService
import com.elrovex.networkservice.entity.index.CloudIndexData
import com.elrovex.networkservice.entity.index.CloudIndexDataSub
import com.elrovex.networkservice.net.NetWork

object CloudIndexRepository {
    private val cloudIndexApi = NetWorkManager.INSTANCE
        .getServiceRequest(CloudIndexApiService::class.java)

    fun getCloudIndexData(
        myError: suspend (it: ErrorResult) -> Unit,
        cloudIndexDataSub: CloudIndexDataSub,
        isShowLoading: Boolean = false,
        isShowToast: Boolean = false,
        complete: suspend (data: CloudIndexData) -> Unit
    ) {
        // The token is read from global data on each call and prefixed with "token " before being
        // sent as the first request argument.
        val token = "token ${PbGlobalData.getInstance().cloudCertifyToken}"
        NetWork.launchIndex({
            cloudIndexApi.getCloudIndexData(token, cloudIndexDataSub)
        }, {
            complete(it)
        }, {
            myError(it)
        }, isShowLoading, isShowToast)
    }
}
