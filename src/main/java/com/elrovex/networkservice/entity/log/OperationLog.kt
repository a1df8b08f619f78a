/*
 * Models one operation log entry: who acted, which app, and an ExtendInfo holding the details.
 * Every field has a default, so an empty entry can be created.
 */
package com.elrovex.networkservice.entity.log

data class OperationLog(
    var userID: String = "",//用户ID
    var appCode: String = "",//appcode
    var extendInfo: ExtendInfo = ExtendInfo(),

    ) {
    /**
     * Fixed code strings, one for each feature named beside it.
     */
    companion object {
        const val OperationLog_CLCS: String = "xwzSo2lo7JlNHe1v" //策略超市使用功能
        const val OperationLog_JJQQ: String = "tXkpEkr7u85aw6Av" //极简期权使用功能
        const val OperationLog_MBLH: String = "a2kX0V56l5t3ruqF" //模板量化使用功能
        const val OperationLog_PZZD: String = "hb6VEhyfSrIp40CO" //品种诊断使用功能
        const val OperationLog_LHYJ: String = "MkGKwZi0JsFq47mn" //龙虎赢家使用功能
        const val OperationLog_BDYJ: String = "8j6aDCE270F1153F" //波段赢家使用功能

    }

}
