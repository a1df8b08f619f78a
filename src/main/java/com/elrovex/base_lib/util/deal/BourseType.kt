/*
 * Groups the exchange names as string constants in a companion object, so callers read them as
 * BourseType.BOURSE_SQS and the like without creating an instance.
 */
package com.elrovex.base_lib.util.deal

class BourseType {
    companion object {
        /**
         * 上海期货交易所
         */
        const val BOURSE_SQS ="上期所";

        /**
         * 大连商品交易所
         */
        const val BOURSE_DSS="大商所"

        /**
         * 郑州商品交易所
         */
        const val BOURSE_ZSS = "郑商所";

        /**
         * 中国金融期货交易所
         */
        const val BOURSE_ZJS ="中金所";

        /**
         * 上海国际能源交易所
         */
        const val BOURSE_LYJYS = "能源交易所";

        /**
         * 外盘
         */
        const val BOURSE_WP = "外盘";
    }
}
