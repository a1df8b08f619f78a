/*
 * Fetches an indicator's line series from a cloud service through CloudIndexUtil, stores them per
 * line, and draws them as polylines over a K-line chart. zzDrawIndex has to run first. It stores
 * the view and draw limits that getIndexData needs to build the contract ID and period, and it
 * reads the datas, timeList and lineDataMap that the success callback fills. getIndexData limits
 * requests using the server's timestamp and ttl, plus a flag that stays set while a request is
 * pending. Drawing matches the first visible record to timeList, sets the Y scale from the visible
 * window and passes each line to drawNormal.
 */
package com.galrero.pbmobile.customui.render.index.indexgraph

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.google.gson.reflect.TypeToken
import com.galrero.pbmobile.customui.render.PbFFIndexView
import com.galrero.pbmobile.customui.render.PbRenderView
import com.galrero.pbmobile.customui.render.klineview.PbFFKLineView
import com.galrero.hqunit.data.PbKLineRecord
import com.elrovex.base_lib.util.DoubleUtil
import com.elrovex.base_lib.util.GsonUtil
import com.elrovex.base_lib.util.MLog
import com.elrovex.networkservice.entity.index.LineData
import com.elrovex.networkservice.entity.index.LineDataItem
import com.elrovex.zzindex.util.CloudIndexUtil

class CloudIndex: ZZBaseIndex() {
    /**
     * Holds one row per lineDataMap entry, in the map's insertion order. The success callback
     * rebuilds it and getIndexData returns it.
     */
    var datas:  Array<DoubleArray>? = null
    val lineDataMap:  MutableMap<String, LineData> = mutableMapOf()
    var leftX = 0f
    val timeList: MutableList<String> = mutableListOf()
    /**
     * Holds the seconds value from the last response, or the first call's clock time before any
     * response. Together with ttl it decides how long cached data is reused.
     */
    var timestamp: Long = 0
    var ttl = 0
    /**
     * Set while a request is outstanding; getIndexData returns the cached datas while it is true.
     */
    var isGetCloudIndexData = false
    var lineRecords: ArrayList<PbKLineRecord>? = null
    override fun getIndexID(): String =
        "Cloud"
    override fun getIndexData(lineNum: Int, lineRecords: ArrayList<PbKLineRecord>, targetViewType: Int):Array<DoubleArray> {
        MLog.i("当前指标类："+this+"，"+javaClass.toString())
        this.lineRecords = lineRecords

        // 间隔点判断以及判断是否获取数据
        val currentTimestamp = System.currentTimeMillis()/1000
        // The first call records the current time and goes on to request. Later calls within ttl
        // seconds of timestamp return the cache, so with ttl 0 a second call in the same second
        // still gets cached data.
        if (timestamp == 0L){
            timestamp = currentTimestamp
        }else{
            if (currentTimestamp - timestamp <= ttl) return datas!!
        }
        if (isGetCloudIndexData) return datas!!

        // Only zzDrawIndex sets pbFFIndexView, so no request is made until the index has been
        // drawn once. Until then the method falls through to the sized array below.
        if (pbFFIndexView != null){
            //合约ID：CodeInfo.ContractID + "." + CodeInfo.MarketID
            //周期：drawLimit.bindIndex.indexImpls.bean.defaultParams[0]
            val klineView = pbFFIndexView as PbFFKLineView
            val codeInfo = klineView.ipData.codeInfo
            val contractID = codeInfo.ContractID + "." + codeInfo.MarketID.toInt()
            isGetCloudIndexData = true
            // The period is the first default parameter, or an empty string when any link in the
            // chain is null.
            val period = drawLimit?.bindIndex?.indexImpls?.bean?.defaultParams?.get(0) ?: ""
            CloudIndexUtil.getCloudIndexData(contractID, period, timestamp, targetViewType, { error ->
                if (error.code <= 100) {
                    isGetCloudIndexData = false
                }
            }, {
                MLog.i("数据获取成功："+it)
                // Adopting the server's timestamp means the next request waits until ttl seconds
                // after the server time, not after this call.
                timestamp = it.timestamp
                ttl = it.ttl
                isGetCloudIndexData = false
                timeList.clear()
                timeList.addAll(it.time)
                lineDataMap.clear()
                it.lines.forEach {line ->
                    val lineData = LineData()
                    // Each line arrives as a key-value map and unknown keys are ignored. "data" is
                    // kept only when its first non-null element is a Double or a map.
                    line.value.forEach {item ->
                        when(item.key){
                            "type" -> lineData.type = item.value.toString()
                            "color" -> lineData.color = item.value.toString()
                            "width" -> lineData.width = item.value as Double
                            "data" -> {
                                (item.value as? List<*>)?.let { value ->
                                    if (value.firstOrNull { it != null } is Double) lineData.dataDouble.addAll(value as List<Double>)
                                    else if(value.firstOrNull { it != null } is Map<*, *>) {
                                        // Map elements are written back to JSON and parsed again
                                        // so Gson can build typed LineDataItem objects from them.
                                        val items: List<LineDataItem> = GsonUtil.GSON.fromJson(
                                            GsonUtil.GSON.toJson(value),
                                            object :
                                                TypeToken<ArrayList<LineDataItem>>() {}.type
                                        )
                                        lineData.dataLineDataItem.addAll(items)
                                    }
                                }
                            }
                        }
                    }
                    lineDataMap[line.key] = lineData
                }
                // Rebuilding from scratch keeps the row count equal to lineDataMap's size. Null
                // doubles are dropped, so such a row can be shorter than the line's raw list.
                datas = Array(lineDataMap.size){DoubleArray(0)}
                lineDataMap.toList().forEachIndexed { index, pair ->
                    if (pair.second.dataDouble.isEmpty()) {
                        datas!![index] = DoubleArray(pair.second.dataLineDataItem.size){pair.second.dataLineDataItem[it].value}
                    } else datas!![index] = pair.second.dataDouble.filterNotNull().toDoubleArray()
                }
            })
        }

        // Before any response this yields an empty array, since lineDataMap is still empty.
        if (datas == null) datas = Array(lineDataMap.size){DoubleArray(0)}

        return datas!!
    }

    var pbFFIndexView: PbFFIndexView? = null

    var drawLimit: PbRenderView.PbDrawLimit? = null

    override fun zzDrawIndex(
        canvas: Canvas,
        drawLimit: PbRenderView.PbDrawLimit,
        start: Int,
        showNum: Int,
        paint: Paint,
        stepWidth: Float,
        separateWidth: Float,
        drawStart: Float,
        view: PbFFIndexView
    ):Boolean {
        // Storing the view and limits here is what lets later getIndexData calls build a request.
        this.pbFFIndexView = view
        this.drawLimit = drawLimit

        // Y轴刻度计算
        var maxValue = 0.0
        var minValue = 0.0

        // 坐标轴显示计算
        var index = 0
        // A time string with its dashes, spaces and colons stripped is parsed as a Long and
        // compared with the date of the record at start.
        if (!lineRecords.isNullOrEmpty()){
            val kLineRecord = lineRecords!![start]
            val itemIndex = timeList.withIndex().firstOrNull {
                it.value.replace("-", "").replace(" ", "").replace(":", "").toLong() == kLineRecord.date
            }
            // When no time matches, the window starts at 0.
            if (itemIndex != null) index = itemIndex.index
            // 在此处构建Y轴刻度
            datas?.forEach { data ->
                // 最大值
                val windowValues = mutableListOf<Double>()
                // The window includes both ends, so up to showNum + 1 values per line are
                // considered.
                data.forEachIndexed {i, value ->
                    if (i in index..(index + showNum)) windowValues.add(value)
                }
                val max = windowValues.maxOrNull() ?: 0.0
                // The scale adds 5% headroom, so a max of 10 gives 10.5 and a min of -10 gives
                // -10.5. Both bounds start at 0, so zero always stays in range.
                if (maxValue < max) maxValue = max + max * 0.05f
                // 最小值
                val min = windowValues.minOrNull() ?: 0.0
                if (min < minValue) minValue = min + min * 0.05f
            }
            // Stored on drawLimit as pixels per value unit across the padded range, for the
            // drawing below.
            drawLimit.YScale = (drawLimit.bottom - drawLimit.top)/(maxValue - minValue)
            drawLimit.minValue = minValue
            drawLimit.maxValue = maxValue
        }

        // 数据绘制
        lineDataMap.forEach { (_, lineData) ->
            val color = CloudIndexUtil.getCloudIndexColor(if (lineData.color == "#FFFFFF") "#6C7388" else lineData.color)

            // Both normal and colorstick lines are drawn as plain polylines, and other types are
            // skipped. The start passed on is the timeList index found above, not start.
            when(lineData.type){
                "normal" -> {drawNormal(canvas, drawLimit, index, showNum, paint, stepWidth, separateWidth, drawStart, view, color, lineData)}
                "colorstick" -> {drawNormal(canvas, drawLimit, index, showNum, paint, stepWidth, separateWidth, drawStart, view, color, lineData)}
                else -> {}
            }
        }

        return false
    }
    /**
     * One Path is shared by every line and reset on each drawNormal call.
     */
    val path = Path()
    fun drawNormal(
        canvas: Canvas,
        drawLimit: PbRenderView.PbDrawLimit,
        startIndex: Int,
        showNum: Int,
        paint: Paint,
        stepWidth: Float,
        separateWidth: Float,
        drawStart: Float,
        view: PbFFIndexView,
        color: Int,
        lineData: LineData
    ){
        // Lines sent as item objects draw their items' values, as in datas.
        val data = lineData.dataDouble.ifEmpty { lineData.dataLineDataItem.map { it.value } }
        data?.let {
            paint.color =  color
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 2f
            paint.pathEffect = CloudIndexUtil.getIndexZeroDashEffect()

            path.reset()
            var firstItem = true
            // Draws up to showNum points from startIndex, skipping indexes past the end of the
            // data. Null values are plotted at 0.
            for (i in startIndex until startIndex + showNum) {
                if (i < data.size) {
                    val y = drawLimit.getYFromValue(data[i] ?: 0.0)
                    val resultY = drawLimit.formatCeil(y)
                    // The x value centres the point in its slot. With drawStart 0, width 10, separate
                    // 2 and offset 3, it is 30 + 4 = 34.
                    leftX = (drawStart + DoubleUtil.multiplication((i - startIndex).toDouble(), stepWidth.toDouble()) + (stepWidth - separateWidth) / 2).toFloat()
                    // The first point opens the path with moveTo, and every point, the first
                    // included, is then joined with lineTo.
                    if (firstItem){
                        firstItem = false
                        path.moveTo(leftX,resultY.toFloat())
                    }
                    path.lineTo(leftX,resultY.toFloat())
                }
            }
            canvas.drawPath(path,paint)
        }
    }
}
