/*
 * Pairs a Performance with its weight for the weighted pick.
 */
package com.elrovex.zgyj.shareoption.util

import com.elrovex.networkservice.entity.shareoption.Performance

class WeightRandomItem() {
    var probability: String? = null//权重概率
    var performance: Performance? = null//资金模型
}
