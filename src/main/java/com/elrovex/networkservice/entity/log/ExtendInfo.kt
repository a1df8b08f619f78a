/*
 * Holds the extra details attached to one logged operation: a counter, an action name, a user or
 * device identifier and a MAC address. Every field is mutable and has an empty or zero default, so
 * a blank instance can be built and filled in later.
 */
package com.elrovex.networkservice.entity.log

data class ExtendInfo(//各个功能对应的登录客户端数
    var tradeLoginProduct: Int = 0,//所有行为
    var action: String = "",//操作函数名
    var soleID: String = "",//用户唯一标识
    var macAddress: String = "",//用户mac地址

    ) {
    /**
     * Feature labels kept as compile-time string constants whose values are the readable Chinese
     * text itself.
     */
    companion object {
        /*   一键下单功能，用于记录功能被使用次数及所用时间
      * */
        const val CLCSYJXD: String = "一键下单成功"

        /*
     * 进入一键下单功能，用于记录进入功能的次数
     * */
        const val JRYJXD: String = "进入一键下单"

        /*
  * 进入策略超市，用于记录进入功能的次数
  * */
        const val JRCLCS: String = "进入策略超市"

        /*
* 策略超市点击VIP功能，用于记录VIP被点击次数
* */
        const val DKVIPCBL: String = "打开VIP指标侧边栏"

        /*
* 进入极简期权，用于记录功能被使用次数及所用时间
* */
        const val JRJJQQ: String = "进入极简期权"

        /*	极简期权下单，用于记录功能被使用次数及所用时间
*	
*/
        const val JJQQXD: String = "极简期权下单"

        /*
* 进入模板量化，用于记录功能被使用次数及所用时间
* */
        const val JRMBLH: String = "进入模板量化"

        /*
* 进入品种诊断，用于记录功能被使用次数及所用时间
* */
        const val JRPZZD: String = "进入品种诊断"

        /*
* 进入龙虎赢家，用于记录功能被使用次数及所用时间
* */
        const val JRLHYJ: String = "进入龙虎赢家"

        /*
* 进入波段赢家，用于记录功能被使用次数及所用时间
* */
        const val JRBDYJ: String = "进入波段赢家"
    }
}
