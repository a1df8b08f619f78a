package com.elrovex.networkservice.api

import com.elrovex.base_lib.net.Response
import com.elrovex.networkservice.entity.shareoption.OptionPerformance
import com.elrovex.networkservice.entity.shareoption.PerformanceData
import com.elrovex.networkservice.entity.shareoption.QueryUserServiceSub
import com.elrovex.networkservice.entity.shareoption.TradeTimeInfo
import com.elrovex.networkservice.entity.shareoption.UserService
import com.elrovex.networkservice.entity.shareoption.VarietyDynamic
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/*
* 期权专区数据信息查询
*/
interface ShareOptionApiService {
    /*
     *查询最新业绩展示
     */
    @POST("https://api.example:9443/minioption/p/queryOptionPerformance")
    suspend fun queryOptionPerformance(@Header("Authorization")token:String)
    :Response<OptionPerformance>
    /*
     *查询当前动态
     */
    @POST("https://api.example:9443/minioption/p/queryVarietyDynamic")
    suspend fun queryVarietyDynamic(@Header("Authorization")token:String)
    :Response<VarietyDynamic>
    /*
     *查询当前标的全部合约
     */
    @FormUrlEncoded
    @POST("https://api.example:9443/minioption/p/querySelectedOptions")
    suspend fun querySelectedOptions(
        @Header("Authorization")
        token:String,
        @Field("optionVarietyID") optionVarietyID: Int,
        @Field("optionType") optionType: Int)
    :Response<PerformanceData>
    /*
     *查询云期权交易时间
     */
    @FormUrlEncoded
    @POST("https://api.example:9443/minioption/p/queryTradeInfo")
    suspend fun queryTradeInfo(
        @Header("Authorization")
        token:String,
        @Field("exchangeCode") exchangeCode: String,
        @Field("time") time: Long)
    :Response<TradeTimeInfo>
    /*
     *查询用户服务权限
     */
    @POST("https://api.example:9443/bizmall/u/queryUserResource")
    suspend fun queryUserService(
        @Header("Authorization")
        token:String,@Body
        queryUserServiceSub:QueryUserServiceSub)
    :Response<UserService>
}
