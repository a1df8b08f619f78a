/*
 * Picks one Performance at random, with a chance in proportion to each item's probability.
 * randomNext rebuilds the shared companion TreeMap from running weight sums, draws a number scaled
 * to the last sum and returns the item whose bound is the first one at or above that number.
 */
package com.elrovex.zgyj.shareoption.util

import com.elrovex.networkservice.entity.shareoption.Performance

import java.math.BigDecimal
import java.util.Random
import java.util.TreeMap

class WeightRandomWithTreeMap {

    companion object {

        private val weightMap:TreeMap<BigDecimal,Performance> = TreeMap()

        private fun init(items:List<WeightRandomItem>){
            weightMap.clear()
            var weightSum: BigDecimal = BigDecimal.ZERO
            for(i in 0..items.size-1){
                weightSum = weightSum.add(BigDecimal(items[i].probability))
                // 权重为 0 的项与前一项累计值相同，不覆盖前一项
                weightMap.putIfAbsent(weightSum, items[i].performance!!)
            }
        }

        fun randomNext(items:List<WeightRandomItem>):Performance{

            init(items)

            // 在 [0, 权重合计) 内取值：四舍五入后的权重合计可能小于 1（如 3 × 0.3333）
            val randNum:BigDecimal = BigDecimal(Random().nextDouble()).multiply(weightMap.lastKey())
            // Example: weights 0.2, 0.5 and 0.3 give keys 0.2, 0.7 and 1.0, so a draw of 0.45 has
            // 0.7 as its first tail key and returns the second item. An empty list fails at
            // lastKey.
            val subMap = weightMap.tailMap(randNum,true)

            return weightMap[subMap.firstKey()]!!
        }
    }


}
