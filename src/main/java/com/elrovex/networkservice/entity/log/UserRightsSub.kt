/*
 * Groups a user's rights, charge, device ID and trade date as strings.
 */
package com.elrovex.networkservice.entity.log

data class UserRightsSub(
    var userID: String = "",
    var soleID: String = "",//设备CPUID   用于功能操作记录
    var rights: String = "",
    var charge: String = "",
    var tradeDate: String = "",//最大交易日
)
