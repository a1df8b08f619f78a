/*
 * Holds one shared Gson instance, created when the object first loads.
 */
package com.elrovex.base_lib.util

import com.google.gson.Gson

object GsonUtil {
    lateinit var GSON: Gson
    init {
        GSON = Gson()
    }
}
