/*
 * Sorts Performance items by preProfit, highest first, and getSelectedOptions uses it.
 * compareValues ranks null lowest, so a null preProfit sorts last.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption

import com.elrovex.networkservice.entity.shareoption.Performance

class SelectedOptionsPreProfitComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as Performance).preProfit, (o1 as Performance).preProfit)
    }
}
