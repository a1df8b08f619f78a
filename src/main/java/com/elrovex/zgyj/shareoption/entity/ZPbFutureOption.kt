/*
 * A serializable holder for one option position's data, set and read by code outside this class.
 * Most values are non-null CharSequence or String fields that start as empty text, and the rest
 * are Int, Short or Boolean fields that start at 0 or false. The companion object holds fixed Int
 * codes. fdyk is a second name for FDYK.
 */
package com.elrovex.zgyj.shareoption.entity

import java.io.Serializable

class ZPbFutureOption : Serializable {
    companion object {
        /**
         *标记 0.无标记 1.当日标记 2.昨日标记
         */
        const val FLAG_NULL = 0
        const val FLAG_TODAY = 1
        const val FLAG_YESTODAY = 2

        const val DUO_JIN = 1
        const val DUO_ZUO = 2
        const val KONG_JIN = 3
        const val KONG_ZUO = 4

        /**
         * Java serialization uses this fixed value to check that a stored object matches this
         * class, so changing it makes earlier serialized instances fail to load.
         */
        private const val serialVersionUID: Long = 1L
    }

    var isMMBZ: Boolean = false
    var QHQQ: Boolean = false
    var GZQQ: Boolean = false

    //当日，昨日标记
    var TBBZ: String = ""

    /**
     * These text fields are non-null and default to empty, so readers never need to handle null,
     * only an empty value.
     */
    var hyName: CharSequence = ""
    var tradeMarket: CharSequence = ""
    var tradeCode: CharSequence = ""

    //现在持有多少张
    var ccNum: CharSequence = ""

    // 平均买入价
    var averagePrice: CharSequence = ""

    var originalAveragePrice: CharSequence = ""
    var originalCBJ: CharSequence = ""

    var nowPrice: CharSequence = ""

    // 浮动盈亏
    var FDYK: CharSequence = ""
    /**
     * This property has no storage of its own: reading it returns FDYK and assigning it writes
     * FDYK, so both names always hold the same value.
     */
    var fdyk: CharSequence
        get() = FDYK
        set(value) { FDYK = value }

    // 到期日
    var dueDate: CharSequence = ""

    // 可用
    var kyNum: CharSequence = ""

    var TASNum: CharSequence = ""

    // 剩余天数
    var dueDays: CharSequence = ""

    var baoZJ: CharSequence = ""

    var yinlijiacha: CharSequence = ""

    var fuyinbili: CharSequence = ""

    //保证金
    var baozhengjin: CharSequence = ""

    //仓位比例
    var cangweibl: CharSequence = ""

    var dingshifuyin: CharSequence = ""
    var zszyCount: Int = 0

    var jzStr:String = ""
    var jzbz:Int = 0
    var currentPrice: String = ""

    /**
     * 标记买方，卖方，多空
     */
    var buyOrSell: Int = 0

    var selectNumber: Int = 0

    var hqMarket: Short = 0
    var groupFlag: Short = 0
    var hqCode: String = ""

    var MSSL = 0
    var days: Int = 0

    var image_one: Int = 0
    var image_two: Int = 0

    var image_three: Int = 0


}
