/*
 * Maps the running application's id to a numeric trade login product code.
 */
package com.elrovex.networkservice.util

import com.galrero.pbmobile.PbMobileApplication
import com.elrovex.base_lib.util.ChannelUtil

object TradeLoginProduct {
    const val HWQH_QLB = 23

    const val ZGYJ_HWQHYJB = 24

    /**
     * HWQHYJB and ZGYJ both map to 24, HWQH maps to 23, and any other id yields 0.
     */
    fun getCurrentTradeLoginProduct(): Int {
        return when (ChannelUtil.getApplicationId(PbMobileApplication.getInstance())) {
            ChannelUtil.HWQH -> {
                HWQH_QLB
            }
            ChannelUtil.HWQHYJB, ChannelUtil.ZGYJ -> {
                ZGYJ_HWQHYJB
            }
            else -> {
                0
            }
        }
    }
}
