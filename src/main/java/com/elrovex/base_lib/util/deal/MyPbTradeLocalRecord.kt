/*
 * Adds three char order fields, each '-' until tradeOrder and setFOKFAKData set them.
 */
package com.elrovex.base_lib.util.deal

import com.galrero.uimanager.data.PbTradeLocalRecord

class MyPbTradeLocalRecord : PbTradeLocalRecord() {
    /**
     * 价格类型
     */
    var mJGLX = '-'

    /**
     * 成交类型
     */
    var mCJLLX = '-'

    /**
     * T+C 有效期
     */
    var mYXQ = '-'
}
