/*
 * Requests cloud index data and holds two cached helpers. getCloudIndexData packs its arguments
 * into a CloudIndexDataSub and passes the repository's result or error to the caller's callbacks,
 * logging each failure. getCloudIndexColor parses each color string at most once per theme while
 * its map is still held. getIndexZeroDashEffect builds one shared CornerPathEffect on first use
 * and returns it after that.
 */
package com.elrovex.zzindex.util

import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.PathEffect
import com.ralnevik.network.ErrorResult
import com.galrero.uimanager.data.theme.PbThemeManager
import com.elrovex.base_lib.util.MLog
import com.elrovex.networkservice.entity.index.CloudIndexData
import com.elrovex.networkservice.entity.index.CloudIndexDataSub
import com.elrovex.networkservice.service.CloudIndexRepository
import java.lang.ref.SoftReference
import java.util.LinkedHashMap

object CloudIndexUtil {
  /**
   * Keys join theme id and color, e.g. theme 2 with "#FF0000" gives "2_#FF0000". Once the map is
   * reclaimed, get() returns null and every call parses again without caching.
   */
  private val colorMapCache = SoftReference<MutableMap<String, Int>>(LinkedHashMap())
  private var pathEffect: PathEffect? = null

  fun getCloudIndexData(
      contract: String,
      indexCode: String,
      timestamp: Long,
      targetViewType: Int,
      errorCallBack: (ErrorResult) -> Unit,
      dataCallBack: (CloudIndexData) -> Unit,
  ) {
    val sub = CloudIndexDataSub()
    sub.indexCode = indexCode
    sub.contract = contract
    sub.timestamp = timestamp
    // targetViewType is sent as the request's period.
    sub.period = targetViewType
    CloudIndexRepository.getCloudIndexData({
      errorCallBack.invoke(it)
      MLog.i("请求失败：" + it.errMsg)
    }, sub) {
      dataCallBack.invoke(it)
    }
  }

  fun getCloudIndexColor(color: String?): Int {
    if (color.isNullOrEmpty()) {
      return 0
    }
    val key = "${PbThemeManager.getInstance().currentThemeId}_${color}"
    val colorMap = colorMapCache.get()
    val value = colorMap?.get(key)
    if (value != null) {
      return value
    }
    val parsedColor = Color.parseColor(color)
    colorMap?.put(key, parsedColor)
    return parsedColor
  }

  fun getIndexZeroDashEffect(): PathEffect {
    if (pathEffect == null) {
      pathEffect = CornerPathEffect(3f)
    }
    return pathEffect!!
  }
}
