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
                weightMap[weightSum] = items[i].performance!!
            }
        }

        fun randomNext(items:List<WeightRandomItem>):Performance{

            init(items)

            val randNum:BigDecimal = BigDecimal(Random().nextDouble())
            // Keys are running sums, so the first key at or above the draw wins: weights 0.2, 0.5,
            // 0.3 give keys 0.2, 0.7, 1.0, and a draw of 0.45 picks the second item.
            val subMap = weightMap.tailMap(randNum,true)

            return weightMap[subMap.firstKey()]!!
        }
    }


}
