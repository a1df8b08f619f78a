/*
 * Holds two compile-time app code strings in a shared companion object.
 */
package com.elrovex.networkservice.util

class PermissionAppCode {
    companion object {
        const val ZB_APPCODE = "YOUR_ZB_APPCODE"

        const val JJQQ_APPCODE = "YOUR_JJQQ_APPCODE"
    }
}
