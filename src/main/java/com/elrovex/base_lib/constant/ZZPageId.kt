/*
 * Integer page ID constants in a companion object, read as ZZPageId.NAME without creating an
 * instance.
 */
package com.elrovex.base_lib.constant

class ZZPageId {
    companion object {

        const val PBBASEMAINACTIVITY_PAGEID = 9111001//主页
        const val ZZTRADEORDERACTIVITY_PAGEID = 9111000//下单页面
        const val YJJT_PAGEID = 9211001//强弱报价单tab
        const val SHARE_OPTION_ACTIVITY_PAGEID = 9111001//Share Option下单页面
    }
}
