/*
 * Holds string constants whose value equals their own name, used as keys for how many times and
 * when the home advertising dialog showed, two trade styles and the chosen settlement-statement
 * date.
 */
package com.elrovex.zgyj.constant

/**
 * @desc: 全局的常量
 */
class Constant {
    companion object {

        /**
         *  首页广告弹出框弹几次
         */
        const val HOME_ADVERTISING_DIALOG_SHOW_COUNT = "HOME_ADVERTISING_DIALOG_SHOW_COUNT"

        /**
         *  首页广告弹出框上次弹的时间
         */
        const val HOME_ADVERTISING_DIALOG_SHOW_TIME = "HOME_ADVERTISING_DIALOG_SHOW_TIME"

        //交易风格1-点选平仓(默认选择普通)
        const val TRADE_ORDER_CONFIRM = "TRADE_ORDER_CONFIRM"
        //交易风格2-显示未平仓(默认选择切换币对时重置)
        const val TRADE_ORDER_NO_CLOSE = "TRADE_ORDER_NO_CLOSE"

        //交割单选择的日期
        const val SELECT_JSD_DATE = "SELECT_JSD_DATE"
    }
}
