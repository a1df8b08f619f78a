/*
 * Connects user permissions and a custom indicator setup to the market detail screen.
 * queryUserService fetches the user's service resources and stores them as permissions. toHqDetail
 * opens the detail page for one dominant contract, then switchIndexGroup polls on a background
 * coroutine until that page and its fragment exist, and applies the YJJT/YJTP group there.
 * initIndexUserConfig reads the stored indicator file, makes sure both ids are present, and writes
 * it back through saveIndexUserConfig and toIndexJson. The object keeps no state of its own; the
 * retry counter travels as a shared Ref.IntRef between calls.
 */
package com.elrovex.zzindex.util

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.galrero.commutils.fileutils.PbFileService
import com.galrero.commutils.fileutils.PbJSONArray
import com.galrero.commutils.fileutils.PbJSONObject
import com.galrero.commutils.fileutils.PbLog
import com.galrero.hqunit.data.PbNameTableItem
import com.galrero.pbmobile.PbActivityStack
import com.galrero.pbmobile.customui.render.index.indexgraph.PbIndexBean
import com.galrero.pbmobile.customui.render.index.indexgraph.PbUserIndicator
import com.galrero.pbmobile.stockdetail.PbMarketDetailActivity
import com.galrero.uimanager.data.PbGlobalData
import com.galrero.uimanager.data.zzindex.ZZIndexManager
import com.galrero.uimanager.data.zzindex.ZZIndexSwitchPopUtil
import com.galrero.uimanager.data.zzindex.entity.IndexGroup
import com.galrero.uimanager.data.zzindex.entity.ZZIndexPermissions
import com.galrero.uimanager.uicontroll.PbUICommand
import com.galrero.uimanager.uicontroll.PbUIManager
import com.galrero.uimanager.uidefine.PbUIPageDef
import com.elrovex.base_lib.util.HQUtil
import com.elrovex.base_lib.util.MLog
import com.elrovex.networkservice.entity.shareoption.QueryUserServiceSub
import com.elrovex.networkservice.service.ShareOptionRepository

import java.lang.reflect.Field

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.minidev.json.JSONArray
import net.minidev.json.JSONObject
import net.minidev.json.JSONValue

object ZZIndexUtil {

    /**
     * Asks the repository for the user's service resources, keyed by the fixed argument in
     * QueryUserServiceSub. The second lambda is the failure callback and does nothing.
     */
    fun queryUserService() {
        ShareOptionRepository.queryUserService({
            // An empty resource list saves nothing, so whatever permissions ZZIndexManager already
            // holds stay in place.
            if (it.userResources.size>0){
                val arrayList = arrayListOf<ZZIndexPermissions>()
                for (userSevice in it.userResources){
                    // Each resource becomes one ZZIndexPermissions, in the same order it arrived.
                    arrayList.add(ZZIndexPermissions(userSevice.resourceID,userSevice.resourceCode))
                }
                ZZIndexManager.getInstance().saveZZIndexPermissions(arrayList)
            }
        },{

        }, QueryUserServiceSub("8j6aDCE270F1153F"))
    }

    /**
     * Replaces the global current-stock list with the dominant contracts. It then opens the detail
     * page for the first contract whose name contains the fixed substring and starts the indicator
     * switch.
     */
    fun toHqDetail() {
        val currentActivity= PbActivityStack.getInstance().currentActivity()
        val contracts= HQUtil.getDominantContract()
        PbGlobalData.getInstance().mCurrentStockArray.clear()
        PbGlobalData.getInstance().mCurrentStockArray.addAll(contracts)
        var stockIndex = 0
        var nameTableItem: PbNameTableItem? = null
        // stockIndex counts the contracts skipped before the match. If the third contract matches,
        // stockIndex is 2 and it points at that contract's position in mCurrentStockArray.
        for (item in contracts){
            if (item.ContractName.contains("焦煤")){
                nameTableItem = item
                break
            }
            stockIndex++
        }
        // When no contract matches, no page opens and no switch is attempted.
        nameTableItem?.let {
            val intent = Intent()
            intent.putExtra("market", it.MarketID)
            intent.putExtra("code", it.ContractID)
            intent.putExtra("groupflag", it.GroupFlag)
            intent.putExtra("stockindex", stockIndex)
            PbUIManager.getInstance().execUICommand(PbUICommand(PbUIPageDef.PBPAGE_ID_STOCK_DETAIL, currentActivity, intent, false))
            // A fresh IntRef starts at 0, so the polling below gets its full budget of attempts.
            switchIndexGroup(Ref.IntRef())
        }
    }
    
    /**
     * Retries itself until the detail activity and its current fragment are available. Each
     * attempt runs on a new IO coroutine after 300 ms, and the shared counter caps the chain at
     * ten launches.
     */
    private fun switchIndexGroup(countNumber: Ref.IntRef) {
        if (countNumber.element==10){
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            try {
                delay(300)
                // The page opened by toHqDetail may not be on top yet. The attempt counts as a
                // failure and reschedules.
                if (PbActivityStack.getInstance().currentActivity() !is PbMarketDetailActivity){
                    countNumber.element ++
                    switchIndexGroup(countNumber)
                    return@launch
                }
                val pbStockDetailActivity: PbMarketDetailActivity = PbActivityStack.getInstance().currentActivity() as PbMarketDetailActivity
                // Reads mCurrentFragment by reflection from the superclass of the activity's
                // runtime class. The lookup throws if that class declares no such field, and the
                // catch below then ends the chain.
                val field: Field = pbStockDetailActivity.javaClass.getSuperclass().getDeclaredField("mCurrentFragment")
                field.setAccessible(true)
                var pbBaseFragment: Fragment? = field.get(pbStockDetailActivity) as Fragment?
                if (pbBaseFragment==null){
                    countNumber.element ++
                    switchIndexGroup(countNumber)
                    return@launch
                }
                var indexGroup = IndexGroup()
                indexGroup.mainIndexId = "YJJT"
                indexGroup.otherIndexArr = arrayOf("YJTP")
                ZZIndexSwitchPopUtil.getInstance().switchIndexGroupm(indexGroup, pbBaseFragment)
                // On the first success the counter is still 0. The group is applied, and after 500
                // ms one more call is scheduled. The counter becomes 1 right after, so that later
                // call applies the group once more and stops.
                if (countNumber.element<1){
                    MLog.i("切换")
                    delay(500)
                    switchIndexGroup(countNumber)
                }
                countNumber.element ++
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Nothing happens if the file is missing or empty, or if its content is not a JSON object.
     */
    fun initIndexUserConfig(context: Context) {
        val pbFileService = PbFileService(context)
        val fileData: String? = pbFileService.readFileWithPath( "PbIndexUserConfig.json")
        if (TextUtils.isEmpty(fileData)){
            return
        }

        val config: JSONObject ?= JSONValue.parse(fileData) as? JSONObject
        if (config==null){
            return
        }
        val mainIndexIds = config.getAsString("MainIndex")
        val mainIndexList = parseIndicators(mainIndexIds)
        val yjjtList = mainIndexList.filter {
            it.indicatorId=="YJJT"
        }
        // If YJJT is missing, it goes in at index 3 when the list has more than three entries.
        // Otherwise it is appended. With five entries it becomes the fourth; with two it becomes
        // the third.
        if (yjjtList.isEmpty()){
            //没有该指标时补充
            val userIndex =  PbUserIndicator();
            userIndex.indicatorId = "YJJT";
            userIndex.userParams = arrayListOf()
            if (mainIndexList.size>3){
                mainIndexList.add(3,userIndex)
            }else {
                mainIndexList.add(userIndex)
            }
        }

        val otherIndexIds = config.getAsString("OtherIndex")
        val otherIndexList = parseIndicators(otherIndexIds)
        val yjtpList = otherIndexList.filter {
             it.indicatorId=="YJTP"
        }
        // Same rule as for MainIndex, applied to YJTP in the OtherIndex list.
        if (yjtpList.isEmpty()){
            //没有该指标时补充
            val userIndex =  PbUserIndicator();
            userIndex.indicatorId = "YJTP";
            userIndex.userParams = arrayListOf()
            if (otherIndexList.size>3){
                otherIndexList.add(3,userIndex)
            }else {
                otherIndexList.add(userIndex)
            }
        }

        // Copies each indicator's id and parameters into a PbIndexBean, which is the form
        // saveIndexUserConfig takes.
        val mainList : ArrayList<PbIndexBean> = arrayListOf()
        for (indicator in mainIndexList){
            val indexBean=PbIndexBean()
            indexBean.IndexId=indicator.indicatorId
            indexBean.userParams=indicator.userParams
            mainList.add(indexBean)
        }

        val otherList : ArrayList<PbIndexBean> = arrayListOf()
        for (indicator in otherIndexList){
            val indexBean=PbIndexBean()
            indexBean.IndexId=indicator.indicatorId
            indexBean.userParams=indicator.userParams
            otherList.add(indexBean)
        }

        // The file is rewritten even when both ids were already present.
        saveIndexUserConfig(context,mainList,otherList)
    }

    /**
     * Returns an empty list when the text does not parse to a non-empty array. Each element must
     * be a JSON object, or the cast throws.
     */
    private fun parseIndicators(json: String?): MutableList<PbUserIndicator> {
        val array=JSONValue.parse(json) as JSONArray?

        val indicatorList = mutableListOf<PbUserIndicator>()
        if (array!=null && array.size>0){
            //范例数据 用于组成自己数据
            //[{IndexId	string	指标ID
            //UserParams	array	参数数组，参考说明
            //},{IndexId	string	指标ID
            //UserParams	array	参数数组，参考说明
            //}]

            for (i in 0 until array.size){
                val jsonObject = array.get(i) as JSONObject
                val indicator = PbUserIndicator()
                indicator.indicatorId = jsonObject.getAsString("IndexId")
                jsonObject.get("UserParams")
                val userParams=jsonObject.get("UserParams") as JSONArray?
                indicator.userParams = parseUserParams(userParams)
                indicatorList.add(indicator)
            }
        }
        return indicatorList
    }

    /**
     * Turns every element into text with a string template, so a JSON null becomes "null". A null
     * array gives an empty list.
     */
    private fun parseUserParams(jsonArray: JSONArray?): ArrayList<String>{
        val list = arrayListOf<String>()
        jsonArray?.let {
            val iterator = jsonArray.iterator()
            while (iterator.hasNext()){
                list.add("${iterator.next()}")
            }
        }
        return list
    }

    /**
     * Builds the MainIndex/OtherIndex object and hands it to a new thread for writing. The JSON
     * string is returned at once, before the write has finished.
     */
    private fun saveIndexUserConfig(context: Context,mainIndexList:List<PbIndexBean>,otherIndexList:List<PbIndexBean>):String{
        val indexConfigJO: PbJSONObject = PbJSONObject()
        // Strips a quote mark that sits right before "[" or right after "]", so array text stored
        // as string content ends up as bare brackets.
        val mainIndex=toIndexJson(mainIndexList).replace("\"[","[").replace("]\"","]")
        val otherIndex=toIndexJson(otherIndexList).replace("\"[","[").replace("]\"","]")
        indexConfigJO.put("MainIndex",mainIndex,true)
        indexConfigJO.put("OtherIndex",otherIndex,true)
        val userIndexJson = indexConfigJO.string
        // The lock object is created fresh on each call, so it only guards the body of this one
        // writer thread.
        val ioLock = Any()
        //在后台线程中写入本地文件
        val writeUserIndexThread = Thread {
            synchronized(ioLock) {
                val userFile: ByteArray = userIndexJson.toByteArray()
                try {
                    val fileService = PbFileService(context)
                    // Failures are logged and swallowed, so the caller never learns whether the
                    // write happened.
                    fileService.saveToFile("PbIndexUserConfig.json", userFile, userFile.size)
                    PbLog.i("PbIndexManager", "writeNewUserFileFromDefault success!");
                } catch (e: Exception) {
                    PbLog.e("PbIndexManager", "writeNewUserFileFromDefault fail!");
                }
            }
        }
        writeUserIndexThread.start()

        return userIndexJson
    }

    /**
     * Each bean becomes its own JSON object string, and those strings are collected into a
     * PbJSONArray. A null list gives the empty array's text.
     */
    private fun toIndexJson(indexList: List<PbIndexBean?>?): String {
        val jsonArray: PbJSONArray = PbJSONArray()
        if (indexList != null) {
            for (indexBean in indexList) {
                val indexObject: PbJSONObject = PbJSONObject()
                indexObject.put("IndexId", indexBean!!.IndexId, false)
                // Re-parses the list's toString text into a JSONArray. An empty parameter list
                // prints as "[]" and parses to an empty array.
                val userParams=JSONValue.parse(indexBean.userParams.toString()) as JSONArray
                indexObject.put("UserParams", userParams.toJSONString(), false)
                jsonArray.add(indexObject.string)
            }
        }
        return jsonArray.string
    }
}
