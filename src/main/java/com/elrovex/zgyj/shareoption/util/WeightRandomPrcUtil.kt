/*
 * Picks one Performance at random, weighted by its power. Each power is turned into a share of the
 * summed power, kept as a 4-place string in a WeightRandomItem, and
 * WeightRandomWithTreeMap.randomNext chooses among these items.
 */
package com.elrovex.zgyj.shareoption.util

import com.elrovex.base_lib.util.DoubleUtil
import com.elrovex.networkservice.entity.shareoption.Performance

object WeightRandomPrcUtil {

    /**
     * Each weight is power/sum to 4 places, e.g. powers 1 and 3 give 0.25 and 0.75, and powers
     * 0.5 and 1.5 the same.
     */
    fun getPerformanceByWeightRandom(performanceList: List<Performance>): Performance {
        val weightItems: MutableList<WeightRandomItem> = java.util.ArrayList()
        var powerSum: Double = 0.0
        for (performance in performanceList) {
            powerSum += performance.power
        }
        for (performance in performanceList) {
            val probability :String =
                DoubleUtil.division(performance.power.toString(), powerSum.toString(), 4).toString()
            val item = WeightRandomItem()
            item.probability = probability
            item.performance =performance
            weightItems.add(item)
        }
        return WeightRandomWithTreeMap.randomNext(weightItems)//获取随机后的资金模型
    }
}
