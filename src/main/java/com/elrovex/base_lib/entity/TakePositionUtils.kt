/*
 * Converts the "data" array of a response JSON object into TakePosition values, parsing it with
 * Gson as TakePositionData records and copying selected fields across.
 */
package com.elrovex.base_lib.entity

import com.google.gson.reflect.TypeToken
import com.elrovex.base_lib.util.GsonUtil
import net.minidev.json.JSONObject

/**
 * 持仓数据的工具类
 */
class TakePositionUtils {
    companion object {

        /**
         * 根据返回的参数，返回持仓列表
         */
        fun getTakePositionByJSON(jsonData:JSONObject):List<TakePosition> {

            val takePositionList = ArrayList<TakePosition>()

            // The "data" value is turned into text by string interpolation, then reparsed as a
            // list.
            val takePositionData:List<TakePositionData> =GsonUtil.GSON.fromJson("${jsonData.get("data")}",
                object : TypeToken<MutableList<TakePositionData>>(){}.type)



            for (item in takePositionData){
                // Seven fields are passed in this order, and the last four arguments are empty
                // strings.
                takePositionList.add(
                    TakePosition(item.`63`, item.`270`, item.`137`, item.`141`,
                    item.`136`, item.`152`, item.`135`,
                        "", "","", ""))
            }

            return takePositionList

        }

    }
}
