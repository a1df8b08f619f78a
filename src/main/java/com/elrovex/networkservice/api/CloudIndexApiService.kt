/*
 * Declares one Retrofit suspend POST that sends a CloudIndexDataSub body with the Authorization
 * token and returns CloudIndexData wrapped in ResponseIndex.
 */
package com.elrovex.networkservice.api

import com.elrovex.base_lib.net.ResponseIndex
import com.elrovex.networkservice.entity.index.CloudIndexData
import com.elrovex.networkservice.entity.index.CloudIndexDataSub
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/*
* 获取云指标数据
*/
interface CloudIndexApiService {
    /**
     * The URL is absolute, so Retrofit ignores any configured base URL for this call.
     */
    @POST("https://api.example:9443/php/cgi/ci/getCloudIndexData.php")
    suspend fun getCloudIndexData(
        @Header("Authorization") token:String,@Body cloudIndexDataSub:CloudIndexDataSub)
    : ResponseIndex<CloudIndexData>
}
