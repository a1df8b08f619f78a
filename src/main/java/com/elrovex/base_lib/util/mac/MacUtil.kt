/*
 * Reads the hardware address of the wlan0 interface as colon-separated uppercase hex. It falls
 * back to a fixed string when the address is missing or reading fails.
 */
package com.elrovex.base_lib.util.mac

import java.net.NetworkInterface

object MacUtil {
    /**
     * 读取 wlan0 的 MAC 地址，取不到时返回系统默认值 02:00:00:00:00:00
     */
    fun getMac(): String {
        try {
            for (nif in NetworkInterface.getNetworkInterfaces()) {
                // The name match is case-insensitive. Interfaces with no hardware address are
                // skipped and do not end the search.
                if (!nif.name.equals("wlan0", true)) continue
                val bytes = nif.hardwareAddress ?: continue
                return bytes.joinToString(":") { String.format("%02X", it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "02:00:00:00:00:00"
    }
}
