/*
 * Collects keys for locally stored option-trading preferences and the integer codes those
 * preferences take. The default order price is stored under one key as one of three codes, and
 * defaultPriceMap turns each code into a display label. The default order quantity works alike: a
 * mode code, plus a separate key for the value of each mode. Two route strings each carry a page
 * id, a flag and a target URL.
 */
package com.elrovex.zgyj.shareoption.constant

class SoConstant {
    companion object {
        //用于展示帮助提示框
        const val IS_SHOW_HELP_HINT="IS_SHOW_HELP_HINT"

        const val SHARE_OPTION_PERMISSION = "SHARE_OPTION_PERMISSION"
        const val SELECT_OPTION_VARIETY = "SELECT_OPTION_VARIETY"


        //交易风格3-从熟下单(默认记住上一次下单方式)
        const val ORDER_NEED_CONFIRM = "ORDER_NEED_CONFIRM"
        //交易风格4-从次从简(默认记住订单细节)
        const val ORDER_CD_CONFIRM = "ORDER_CD_CONFIRM"


        //订单默认价格下单方式
        const val DEFAULT_ORDER_PRICE = "DEFAULT_ORDER_PRICE"
        /**
         * Price codes run from 1 to 3 with no 0, so a stored 0 matches no mode.
         */
        const val DEFAULT_ORDER_PRICE_DSJ = 1
        const val DEFAULT_ORDER_PRICE_TBJ = 2
        const val DEFAULT_ORDER_PRICE_DSJCY = 3

        /**
         * Looking up a code gives its label; any code outside 1..3 gives null.
         */
        val defaultPriceMap = mapOf(
            Pair(DEFAULT_ORDER_PRICE_DSJ, "对手价"),
            Pair(DEFAULT_ORDER_PRICE_TBJ, "停板价"),
            Pair(DEFAULT_ORDER_PRICE_DSJCY, "对手价超一"),
        )

        //订单默认数量
        const val DEFAULT_ORDER_NUMBER = "DEFAULT_ORDER_NUMBER"
        /** 按流动性 */
        const val DEFAULT_ORDER_NUMBER_ASS = 1
        /** 固定值 */
        const val DEFAULT_ORDER_NUMBER_ASS_VALUE = "DEFAULT_ORDER_NUMBER_ASS_VALUE"
        /** 按资金百分比 */
        const val DEFAULT_ORDER_NUMBER_AZJBL = 2
        /** 固定值 */
        const val DEFAULT_ORDER_NUMBER_AZJBL_VALUE = "DEFAULT_ORDER_NUMBER_AZJBL_VALUE"
        /** 按资金 */
        const val DEFAULT_ORDER_NUMBER_AZJ = 3
        /** 固定值 */
        const val DEFAULT_ORDER_NUMBER_AZJ_VALUE = "DEFAULT_ORDER_NUMBER_AZJ_VALUE"


        /** 风险提示 */
        const val SO_RISK_WARNING =
            "pobo:pageId=900004&uncheck=0&title=风险提示&url=https://www.docs.example/warning"

        //手册
        const val SO_HELP_URL =
            "pobo:pageId=900005&uncheck=0&url=https://docs.example/jjqqguide"

        //期权类型
        const val SO_VARIETY_TYPE= "SO_VARIETY_TYPE"


        //缓存查询的交易时间数据
        const val QUERY_TRADE_TIME_INFO_DATA = "QUERY_TRADE_TIME_INFO_DATA"
        //缓存查询的交易时间日期
        const val QUERY_TRADE_TIME_INFO_DATE = "QUERY_TRADE_TIME_INFO_DATE"
    }
}
