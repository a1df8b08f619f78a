package com.elrovex.base_lib.util.deal

/**
 *desc:H5交易的方向
 */
class ZzH5TradeOrderType {
    /**
     * These are the orderType values for selfTrimming: 1 and 2 send an open order, and 3 and 4
     * send a close order.
     */
    companion object {
        /**
         * 买入开仓
         */
        const val BUY_OPEN = 1;

        /**
         * 卖出开仓
         */
        const val SELL_OPEN = 2;

        /**
         * 买入平仓
         */
        const val BUY_CLOSE = 3;

        /**
         *卖出平仓
         */
        const val SELL_CLOSE = 4;
    }
}
