/*
 * Holds a numeric error code and its message; both are mutable.
 */
package com.ralnevik.network

data class ErrorResult(
    var code: Int,
    var errMsg: String
)
