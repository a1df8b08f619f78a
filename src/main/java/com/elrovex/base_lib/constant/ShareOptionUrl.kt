/*
 * Route path constants under one group prefix, so each full path reads like
 * "/SHARE_OPTION/SHARE_OPTION_ACTIVITY_URL".
 */
package com.elrovex.base_lib.constant

class ShareOptionUrl {
    companion object {
        private const val SHARE_OPTION_GROUP: String = "/SHARE_OPTION"
        const val SHARE_OPTION_ACTIVITY_URL = "$SHARE_OPTION_GROUP/SHARE_OPTION_ACTIVITY_URL"
        const val SHARE_OPTION_HELP_ACTIVITY_URL = "$SHARE_OPTION_GROUP/SHARE_OPTION_HELP_ACTIVITY_URL"
    }
}
