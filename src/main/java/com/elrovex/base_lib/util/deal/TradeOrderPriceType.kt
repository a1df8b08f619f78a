/*
 * Int codes for the order-price choice. DealUtil checks only three of them: TYPE_SJ selects the
 * market cap and label mapping, while TYPE_FAK and TYPE_FOK, held in the separate FAKORFOK field,
 * switch validity to IOC. The builder defaults to TYPE_DSJ.
 */
package com.elrovex.base_lib.util.deal

class TradeOrderPriceType {
    companion object {


        /**
         *默认
         */
        const val TYPE_DEFAULT = 0;

        /**
         * 手动输入
         */
        const val TYPE_INPUT = 1;

        /**
         * 对手价
         */
        const val TYPE_DSJ = 2;

        /**
         *   最新价
         */
        const val TYPE_ZXJ = 3;


        /**
         *   挂单价
         */
         const val TYPE_GDJ = 4;


        /**
         *   对手一跳
         */
         const val TYPE_DSCYJ = 5;



        /**
         *  FAK
         */
        const val  TYPE_FAK = 6;



        /**
         *  FOK
         */
        const val TYPE_FOK = 7;




        /**
         *   市价
         */
        const val  TYPE_SJ = 8;





        /**
         *   最新一跳
         */
        const val  TYPE_ZXCYJ = 9;



        /**
         *  挂单一跳
         */
        const val TYPE_GDCYJ = 10;

    }
}
