/*
 * Stores and reads key-value data in the default MMKV instance. Simple types go straight into
 * MMKV, and other objects are stored as Gson JSON strings. Use save and get for simple values,
 * saveObject with getObject or getList for JSON. MMKV must be initialized before this object is
 * first touched, or the non-null assertion throws.
 */
package com.elrovex.base_lib.util

import android.os.Parcelable
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

object MMKVUtil {
    @PublishedApi internal val mmkv = MMKV.defaultMMKV() !!

    /**
     * Values of any type not listed, including null, Long and Float, are silently not stored.
     */
    fun <T> save(key : String, value : T) {
        when (value) {
            is String -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Double -> mmkv.encode(key, value)
            is Parcelable -> mmkv.encode(key, value)
        }
    }

    /**
     * Null values are skipped, so an earlier entry under the same key stays.
     */
    fun <T> saveObject(key: String, value: T) {
        if (value != null) {
            val jsonStr = GsonUtil.GSON.toJson(value)
            mmkv.encode(key, jsonStr)
        }
    }

    /**
     * The type of defaultValue picks the decoder; for example, get("k", 0) reads an Int. A null or
     * unlisted default returns the default without reading.
     */
    operator fun <T> get(key: String, defaultValue: T): T {
        return when (defaultValue) {
            is String -> mmkv.decodeString(key, defaultValue) as T
            is Int -> mmkv.decodeInt(key, defaultValue) as T
            is Boolean -> mmkv.decodeBool(key, defaultValue) as T
            is Double -> mmkv.decodeDouble(key, defaultValue) as T
            else -> defaultValue
        }
    }

    fun <T> getObject(key: String, clazz: Class<T>): T? {
        val jsonStr = mmkv.decodeString(key, "")
        // A missing key decodes to the empty default and yields null rather than a Gson parse.
        return if (jsonStr == "") null else GsonUtil.GSON.fromJson(jsonStr, clazz)
    }

    // Inline with a reified T, so Gson learns the element type, e.g. List<TradeTimeInfo>, and not
    // just "T" (erased).
    inline fun <reified T> getList(key: String, t: T): T {
        val jsonStr = mmkv.decodeString(key, "")
        return if (jsonStr == "") t else {
            val type = object : TypeToken<T>() {}.type
            return GsonUtil.GSON.fromJson(jsonStr, type)
        }
    }

    fun remove(key: String) {
        mmkv.removeValueForKey(key)
    }
}
