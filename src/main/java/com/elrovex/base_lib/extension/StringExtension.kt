/*
 * Parses a string as Double, returning 0.0 whenever parsing fails.
 */
package com.elrovex.base_lib.extension

fun String.toMyDouble(): Double {
    return try {
        this.toDouble()
    } catch (e: Exception) {
        0.0
    }
}
