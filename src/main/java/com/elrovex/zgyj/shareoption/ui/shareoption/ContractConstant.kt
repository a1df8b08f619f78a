/*
 * Defines a single string constant used as a storage key.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption

/**
 * 下单缓存的默认品种 key
 */
object ContractConstant {
    const val DEFAULT_OPTION = "DEFAULT_OPTION"
}
