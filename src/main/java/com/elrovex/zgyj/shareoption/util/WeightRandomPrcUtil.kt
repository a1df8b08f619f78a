package com.elrovex.zgyj.shareoption.util

import com.elrovex.base_lib.util.DoubleUtil
import com.elrovex.networkservice.entity.shareoption.Performance

object WeightRandomPrcUtil {

    /**
     * Each weight is power/sum to 4 places, e.g. powers 1 and 3 give 0.25 and 0.75, and powers
     * 0.5 and 1.5 the same.
     */
    fun getPerformanceByWeightRandom(performanceList: List<Performance>): Performance {
        val realPreferenceData: MutableList<WeightRandomItem> = java.util.ArrayList()
        var sumP需求: Double = 0.0
        for (performance in performanceList) {
            sumP需求 += performance.power
        }
        for (performance in performanceList) {
            val prPerformance :String =
                DoubleUtil.division(performance.power.toString(), sumP需求.toString(), 4).toString()
            val real = WeightRandomItem()
            real.probability = prPerformance.toString()
            real.performance =performance
            realPreferenceData.add(real)
        }
        return WeightRandomWithTreeMap.randomNext(realPreferenceData)//获取随机后的资金模型
    }
}
