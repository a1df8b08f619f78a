/*
 * Builds the list of dominant contracts from futures config: market codes and contract codes are
 * paired by index, each pair is looked up in the quote name table, and contracts reported blocked
 * are dropped. Returns an empty list when no market codes are configured or no lookup yields
 * contracts.
 */
package com.elrovex.base_lib.util

import com.galrero.hqunit.data.PbNameTableItem
import com.galrero.pbkit.config.system.PbFuturesConfigBean
import com.galrero.pbkit.hq.PbHQDataManager
import com.galrero.pbmobile.settings.PbQHBlockBreedsActivity

object HQUtil {

    /**
     * 获取主力合约
     */
    fun getDominantContract(): List<PbNameTableItem> {
        //获取主连合约市场编码
        val zlhyMarketList = PbFuturesConfigBean.getInstance().zlhyMarketList
        val zlhyCodeList = PbFuturesConfigBean.getInstance().zlhyCodeList
        val list = mutableListOf<PbNameTableItem>()
        if (zlhyMarketList != null && zlhyMarketList.size > 0) {
            for (i in zlhyMarketList.indices) {
                val marketNo: Short = zlhyMarketList[i]
                //过滤市场编码不大于0的无效数据
                if (marketNo <= 0) {
                    continue
                }
                val contracts: MutableList<PbNameTableItem>? =
                    PbHQDataManager.getInstance().getNameTableArrayByCode(marketNo, zlhyCodeList[i])
                if (contracts != null && contracts.size > 0) {
                    for (item in contracts) {
                        if (!PbQHBlockBreedsActivity.isContractBlocked(item.ExchContractID)) {
                            list.add(item)
                        }
                    }
                }
            }
        }
        return list
    }
}
