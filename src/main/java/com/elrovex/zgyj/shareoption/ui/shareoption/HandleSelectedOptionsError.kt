/*
 * Handles a failed option-pool request: error code -100001 sets permissionType to 2, and any other
 * error shows its message as a toast.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption

import com.ralnevik.network.ErrorResult
import com.galrero.pbmobile.customui.PbToastUtils

suspend fun handleSelectedOptionsError(viewModel: SoViewModel, error: ErrorResult) {
    if (error.code == -100001) {
        viewModel.permissionType.value = 2
    } else {
        PbToastUtils.showToast(error.errMsg)
    }
}
