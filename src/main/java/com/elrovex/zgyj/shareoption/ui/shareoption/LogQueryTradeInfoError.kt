/*
 * Logs the message of a failed queryTradeInfo call, prefixed with the call name.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption

import com.ralnevik.network.ErrorResult
import com.elrovex.base_lib.util.MLog

suspend fun logQueryTradeInfoError(error: ErrorResult) {
    MLog.i("queryTradeInfo:${error.errMsg}")
}
