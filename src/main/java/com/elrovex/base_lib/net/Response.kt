/*
 * Generic result wrapper: error ID, error message and typed payload.
 */
package com.elrovex.base_lib.net

data class Response<T>(
    val errorID: Int,
    val errorMsg: String,
    val data: T
) {
}
