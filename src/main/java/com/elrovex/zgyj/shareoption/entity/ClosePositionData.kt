package com.elrovex.zgyj.shareoption.entity

import com.galrero.hqunit.data.PbStockRecord

/**
 *  操作平仓所需要的数据
 */
class ClosePositionData {
    //当前下单合约
    var pbFutureOption: ZPbFutureOption?=null
    //当前的持仓合约
    var pbStockRecord: PbStockRecord?=null
}
