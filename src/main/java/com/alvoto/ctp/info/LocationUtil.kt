/*
 * Reads the device position once and returns it as "longitude,latitude" text, or an empty string
 * when location permission is missing, no network or GPS provider is enabled, or no fix is found.
 * getLocation first takes the newest cached fix from findLastKnownLocation. It then starts a
 * worker thread with its own looper that asks for live updates from the provider that
 * chooseProvider picked, while the calling thread sleeps two seconds. Any fix delivered in that
 * window replaces the cached one, and afterwards updates are removed and the looper is quit so the
 * worker thread can end. The call therefore blocks its caller for about two seconds whenever a
 * provider is available.
 */
package com.alvoto.ctp.info

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object LocationUtil {
    @SuppressLint("MissingPermission")
    fun getLocation(context: Context): String {
        //判断权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // It gives up only when both fine and coarse permission are denied, since either one
            // is enough to go on; below API 23 no check runs.
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                LogUtil.log("LocationUtil", "Can not get location causes :No permission.")
                return ""
            }
        }
        //获取locationManager
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        //选择定位方式
        val provider = chooseProvider(locationManager)
        // A null provider is logged as the text "null".
        LogUtil.log("getLocation", provider.toString())
        //定义Location
        var location: Location? = null
        if (provider != null) {
            //最新地址信息（旧系统只有粗略定位权限时，GPS 与被动定位会拒绝，此时没有缓存的位置）
            location = try { findLastKnownLocation(context) } catch (e: SecurityException) { null }
            LogUtil.log("getLastKnownLocation", location.toString())
            //注册监听事件（定位监听后销毁）
            val listener = object : LocationListener {
                // Runs on the worker thread, because updates are delivered through that thread's
                // looper; each non-null fix overwrites the shared location variable, so the last
                // fix before the wait ends is the one returned.
                override fun onLocationChanged(changed: Location?) {
                    if (changed != null) {
                        LogUtil.log("LocationUtil", "onLocationChanged->" + changed.toString())
                        location = changed
                    } else {
                        LogUtil.log("LocationUtil", "onLocationChanged->null")
                    }
                }

                override fun onProviderEnabled(provider: String) {
                    LogUtil.log("LocationUtil", "onProviderEnabled->$provider")
                }

                override fun onProviderDisabled(provider: String) {
                    LogUtil.log("LocationUtil", "onProviderDisabled->$provider")
                }

                override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {

                }
            }
            // Set by the worker thread once its looper exists, so that the calling thread can stop
            // that loop later.
            var looper: Looper? = null
            Thread(Runnable {
                // requestLocationUpdates needs a looper on the calling thread to deliver
                // callbacks, so this thread prepares one and then blocks in Looper.loop until it
                // is quit.
                Looper.prepare()
                looper = Looper.myLooper()
                // Asks for updates at most every 500 ms with no minimum distance, so within the 2
                // second wait several fixes may arrive and the last one wins. Older systems refuse
                // GPS with only coarse permission; the last known fix then stands.
                try {
                    locationManager.requestLocationUpdates(provider, 500, 0f, listener)
                    Looper.loop()
                } catch (e: SecurityException) {
                    LogUtil.log("LocationUtil", "Can not get location causes :" + e.message)
                }
            }).start()
            try {
                Thread.sleep(2000)
            } catch (e: Exception) {
                e.printStackTrace()
                Thread.interrupted()
            } // 主线程等待定位
            // Removing the listener before the looper is quit stops further callbacks from
            // changing location while the result is formatted.
            locationManager.removeUpdates(listener)
            looper?.quit()
        } else {
            LogUtil.log("LocationUtil", "Can not get location causes :No provider enabled.")
            return ""
        }
        var result = ""
        // With no cached fix and no update within the wait, the result stays empty, the same as in
        // the failure cases above.
        if (location != null) {
            // "#.000" keeps three decimals with a point whatever the device's language, e.g.
            // 116.39745 and 39.90923 give "116.397,39.909".
            val format = DecimalFormat("#.000", DecimalFormatSymbols(Locale.US))
            result = format.format(location?.longitude) + "," + format.format(location?.latitude)
        }
        return result
    }

    private fun chooseProvider(manager: LocationManager): String? {
        // getProviders(true) lists only enabled providers; network is preferred over GPS and the
        // passive provider is never chosen, so a device with only passive enabled yields null.
        val providers = manager.getProviders(true)
        var provider: String? = null
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER
        } else {
            LogUtil.log("LocationUtil", "Can not get location causes :No Provider")
        }
        return provider
    }

    @SuppressLint("MissingPermission")
    private fun findLastKnownLocation(context: Context): Location? {

        var result: Location? = null
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Tries network, then GPS, then passive, keeping the first non-null cached fix and
        // skipping disabled providers; this order does not depend on which provider chooseProvider
        // picked.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            result = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        }
        if (result == null) {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                result = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            }
            if (result == null) {
                if (locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                    result = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                }
            }
        }
        return result
    }
}
