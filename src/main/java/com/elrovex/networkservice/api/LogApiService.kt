package com.elrovex.networkservice.api

import com.elrovex.base_lib.net.Response
import com.elrovex.networkservice.entity.log.MaxtradeDate
import com.elrovex.networkservice.entity.log.OperationLog
import com.elrovex.networkservice.entity.log.UserRightsSub
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

//操作日志上报、用户权限提交、最大交易日期查询
interface LogApiService {
    /*
     *操作日志上报
     */
    @POST("https://api.example:9443/bizmall/p/operationlog")
    suspend fun operationlog(
        @Header("Authorization")
        token:String,@Body
        operationLog:OperationLog)
    :Response<MaxtradeDate>

    /*
     *用户权限提交
     */
    @POST("https://api.example:9443/bizmall/p/userrights")
    suspend fun subUserRights(
        @Header("Authorization")
        token:String,@Body
        userRightsList:List<UserRightsSub>)
    :Response<MaxtradeDate>

    /*
     *最大交易日期查询
     */
    @POST("https://api.example:9443/bizmall/p/maxtradedate/{id}")
    suspend fun queryMaxtradeDate(
        @Header("Authorization")
        token:String,@Path("id")
        id:String)
    :Response<MaxtradeDate>
}
