/*
 * Receives the error from an option performance query and takes no action on it.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption

import com.ralnevik.network.ErrorResult

suspend fun queryOptionPerformanceResult(error: ErrorResult) {
}
