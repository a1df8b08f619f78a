/*
 * Generic wrapper holding errcode, errmsg and a typed response payload.
 */
package com.elrovex.base_lib.net

data class ResponseIndex<T>(
    val errcode: Int,
    val errmsg: String,
    val response: T
) {
}
