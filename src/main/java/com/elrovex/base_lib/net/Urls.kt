/*
 * Holds the base server address as a compile-time constant.
 */
package com.elrovex.base_lib.net

class Urls {
    companion object{
        const val BASE = "https://service.example:9443/"
    }
}
