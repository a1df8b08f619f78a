/*
 * Orders Performance items by preProfit, largest first: for 5 versus 3, compareValues(3, 5) is
 * negative, so 5 comes first. Any non-Performance T fails the cast.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption

import com.elrovex.networkservice.entity.shareoption.Performance

class PreProfitDescendingComparator<T> :Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as Performance).preProfit, (o1 as Performance).preProfit)
    }
}
