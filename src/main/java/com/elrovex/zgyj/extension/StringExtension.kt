/*
 * Parses a string to Double, returning 0.0 when parsing throws, as for "abc".
 */
package com.elrovex.zgyj.extension

fun String.toMyDouble(): Double {
    return try {
        this.toDouble()
    } catch (e: Exception) {
        0.0
    }
}
