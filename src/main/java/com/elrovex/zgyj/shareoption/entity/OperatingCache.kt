/*
 * Mutable holder for the option underlying and three integer settings, each starting at 1.
 */
package com.elrovex.zgyj.shareoption.entity

/**
 *  操作拿缓存来锁定
 */
class OperatingCache {
    /**
     *  期权标的
     */
    var optionVariety: String = ""
    var flowedOrFall: Int = 1
    var gbdOrDjg: Int = 1
    /** 数量 */
    var number: Int = 1
}
