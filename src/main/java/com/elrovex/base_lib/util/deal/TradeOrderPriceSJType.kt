/*
 * Lists the market-order labels that setFOKFAKData matches against the price string when the price
 * type is market. The last two are JvmField vals rather than constants, which still works as when
 * branches because they are compared by equality.
 */
package com.elrovex.base_lib.util.deal

class TradeOrderPriceSJType {
    companion object {
        /**
         * 市价
         */
        const val TYPE_SJ = "市价";

        /**
         * 最优一档即时成交剩余撤销指令
         */
        const val TYPE_SJ_ZY1 = "最优一档即时成交剩余撤销指令";

        /**
         * 最优一档即时成交剩余转限价指令
         */
        const val TYPE_SJ_ZY2 = "最优一档即时成交剩余转限价指令";

        /**
         * 最优五档即时成交剩余撤销指令
         */
        const val TYPE_SJ_ZY3 = "最优五档即时成交剩余撤销指令";

        /**
         * 最优五档即时成交剩余转限价
         */
        const val TYPE_SJ_ZY4 = "最优五档即时成交剩余转限价";

        /**
         * 市价FAK
         */
        @kotlin.jvm.JvmField
        val TYPE_SJ_FAK = "市价FAK"

        /**
         * 市价FOK
         */
        @kotlin.jvm.JvmField
        val TYPE_SJ_FOK = "市价FOK"
    }
}
