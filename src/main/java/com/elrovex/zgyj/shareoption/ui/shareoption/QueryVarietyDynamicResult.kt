/*
 * Receives the error from a variety dynamic query and takes no action on it.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption

import com.ralnevik.network.ErrorResult

suspend fun queryVarietyDynamicResult(error: ErrorResult) {
}
