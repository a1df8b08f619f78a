package com.elrovex.networkservice.entity.index

/**
 * Request body for getCloudIndexData. Each field starts at zero or empty until it is set.
 */
class CloudIndexDataSub {
    var period :Int =0 //时间周期
    var timestamp :Long =0//时间戳
    var indexCode:String=""//指标code
    var contract:String=""//合约code
}
