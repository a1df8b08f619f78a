/*
 * Collects daily account statements for a user logged in to trading and uploads each day's rights,
 * charge and client number. On resume it registers pbHandler and requests the current statement.
 * The handler parses the reply, then queryMaxtransDate asks the server for its last uploaded date
 * and either uploads today's record or fills queryQueue with every missing date. Dates are then
 * requested one at a time: each reply polls the queue head, fills its userRightsMap entry and
 * requests the next, and an empty queue triggers subUserRights. The date that subUserRights saves
 * stops the whole run from repeating on the same day.
 */
package com.elrovex.zgyj.util

import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.reflect.TypeToken
import com.galrero.commutils.platModule.PbModuleObject
import com.galrero.commutils.strbuf.PbSTD
import com.galrero.pbkit.PbKitMain
import com.galrero.pbmobile.customui.PbHandler
import com.galrero.pbmobile.sdk.PbMobileSDK
import com.galrero.tradeModule.PbTradeRequestService
import com.galrero.uimanager.data.PbGlobalData
import com.galrero.uimanager.data.PbJYDataManager
import com.galrero.uimanager.data.PbTradeJSDManager
import com.galrero.uimanager.uicontroll.PbUIListener
import com.galrero.uimanager.uicontroll.PbUIManager
import com.elrovex.base_lib.entity.TradeConnectionAccountInfo
import com.elrovex.base_lib.util.DateUtils
import com.elrovex.base_lib.util.GsonUtil
import com.elrovex.base_lib.util.MLog
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.base_lib.constant.ZZPageId
import com.elrovex.networkservice.entity.log.UserRightsSub
import com.elrovex.networkservice.service.LogRepository
import net.minidev.json.JSONObject
import java.util.LinkedList
import java.util.Queue

/**
 * Observes a lifecycle owner so that statement requests start on resume and handler delivery stops
 * on pause.
 */
class BillLog : LifecycleObserver {
    /**
     * Receives the trade module's replies once onResume has registered it through mUIListener.
     */
    var pbHandler: PbHandler =
        object : PbHandler() {
            override fun preHandleMessage(msg: Message): Boolean {
                return super.preHandleMessage(msg)
            }

            override fun handleMessage(message: Message) {
                try {
                    val data = message.data
                    if (null != data) {
                        // If the pre-handling check returns false, the message is dropped before
                        // any field is read.
                        if (!preHandleMessage(message)) {
                            return
                        }
                        val functionNo = data.getInt("functionNO")
                        val requestNo = data.getInt("requestNO")
                        // A missing payload throws inside the try, so it is only printed by the
                        // catch below.
                        val jData = data.getSerializable("jData") as JSONObject
                        when (message.what) {
                            1000 -> {
                                //处理数据
                                when (functionNo) {
                                    // 6072 is the function number sent by requestTradeStatements,
                                    // so only statement replies reach the parsing below.
                                    6072 -> {
                                        // Only the current-day request and the latest backfill
                                        // request are accepted, so replies to older request
                                        // numbers are ignored.
                                        if (requestIdNowDay != requestNo && requestId != requestNo) {
                                            return
                                        }
                                        val returnCode = jData["1"] as String?
                                        if (returnCode != null && PbSTD.StringToInt(returnCode) < 0) {
                                            return
                                        }
                                        val content =
                                            PbTradeJSDManager.getInstance().parseJSDContent(jData)
                                        if (content == null || content == "null") {
                                            //没有结算单则跳过
                                            val doneDate: String? = queryQueue.poll()
                                            userRightsMap.remove(doneDate)
                                            requestQueueHead()
                                            return
                                        }
                                        val rightsLabel = "客户权益"
                                        val exerciseProfitLabel = "期权执行盈亏"
                                        val commissionLabel = "Commission："
                                        val marginLabel = "Margin Occupied："

                                        // The slice starts one character past the end of the
                                        // four-character label and runs up to the exercise-profit
                                        // label. Spaces, full-width colons and ASCII letters are
                                        // then stripped.
                                        var startIndex = content.indexOf(rightsLabel) + 5
                                        var endIndex = content.indexOf(exerciseProfitLabel)
                                        //客户账户余额
                                        val rights = content.substring(startIndex, endIndex)
                                                .replace(" ", "").replace("：", "")
                                                .replace(Regex("([A-Za-z])"), "")

                                        // The charge is the text between the commission and margin
                                        // labels, with the Chinese margin label text also removed.
                                        startIndex = content.indexOf(commissionLabel) + commissionLabel.length
                                        endIndex = content.indexOf(marginLabel)
                                        //手续费
                                        val charge =
                                            content.substring(startIndex, endIndex).replace(" ", "")
                                                .replace("：", "").replace("保证金占用", "")

                                        // Same slicing as rights: one character past the
                                        // three-character client-number label, up to the
                                        // client-name label.
                                        startIndex = content.indexOf("客户号") + 4
                                        endIndex = content.indexOf("客户名称")
                                        val soleID = content.substring(startIndex, endIndex)
                                            .replace(" ", "").replace("：", "")
                                            .replace(Regex("([A-Za-z])"), "")

                                        // The current-day reply fills userRightsNowDay and starts
                                        // the server date check. Any other accepted reply belongs
                                        // to the head of the backfill queue.
                                        if (requestIdNowDay == requestNo) {
                                            userRightsNowDay.apply {
                                                this.soleID = soleID
                                                this.rights = rights
                                                this.charge = charge
                                            }
                                            queryMaxtransDate()
                                        } else {
                                            val doneDate: String? = queryQueue.poll()
                                            // The safe call skips the update if the polled date
                                            // has no map entry.
                                            userRightsMap[doneDate]?.apply {
                                                this.soleID = soleID
                                                this.rights = rights
                                                this.charge = charge
                                            }
                                            requestQueueHead()
                                        }
                                        MLog.i("khqy：$rights，保证金：$charge，客户号：${userRightsNowDay.userID}")
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    /**
     * Record for the current-day statement. It is added to userRightsMap only when the server's
     * last date equals today.
     */
    var userRightsNowDay = UserRightsSub()
    /**
     * Records keyed by trade date in the same string format used for queryQueue. Its values are
     * what subUserRights uploads.
     */
    val userRightsMap = mutableMapOf<String, UserRightsSub>()
    /**
     * Dates still to be requested, oldest first. The head stays in place until its reply arrives.
     */
    var queryQueue: Queue<String> = LinkedList()
    /**
     * Request numbers returned by requestTradeStatements. The handler compares them with each
     * reply's requestNO.
     */
    var requestIdNowDay = 0
    var requestId = 0
    var mUIListener: PbUIListener? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val selectDate = MMKVUtil.get("SELECT_JSD_DATE", "")
        // The saved date and today's date use the same unstripped format, so one completed upload
        // suppresses further runs that day.
        if (isTradeLogin() && selectDate != DateUtils.getNowTimeYYYYMMDD()) {

            PbUIManager.getInstance().registerTop(ZZPageId.PBBASEMAINACTIVITY_PAGEID)
            mUIListener =
                PbUIManager.getInstance().getUIListener(ZZPageId.PBBASEMAINACTIVITY_PAGEID)
            mUIListener?.regHandler(pbHandler)
            // Empty start and end dates are passed for the current-day request, unlike the
            // per-date backfill requests.
            requestIdNowDay = requestTradeStatements("", "",0)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // After this, replies are no longer delivered to pbHandler. The next resume issues a fresh
        // current-day request.
        mUIListener?.unRegHandler()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Drops queued messages so none are handled after destruction.
        pbHandler.removeCallbacksAndMessages(null)
    }

    /**
     * pageId is passed as both of the first two arguments. The return value is the request
     * number later compared with "requestNO" in the handler. Throws if the trade module cannot be
     * found.
     */
    fun requestTradeStatements(startDate: String, endDate: String,pageId:Int): Int {
        val moduleObject = PbModuleObject()
        PbKitMain.getInstance().queryModule("PbModuleTrade", 0, moduleObject)
        val tradeService = moduleObject.mModuleObj as PbTradeRequestService
        val json = JSONObject()
        // startDate and endDate go under keys "171" and "172"; the backfill passes the same date
        // for both.
        json["229"] = "1"
        json["171"] = startDate
        json["172"] = endDate
        return tradeService.WTRequest(
            pageId,
            pageId,
            PbJYDataManager.getInstance().currentCid,
            6072,
            json.toJSONString()
        )
    }

    fun isTradeLogin(): Boolean {
        val accountInfoStr = PbMobileSDK.getDataManager().tradeConnectionAccountInfo
        val listType = object : TypeToken<ArrayList<TradeConnectionAccountInfo>>() {}.type

        // A null parse result becomes an empty list, so isTradeLogin returns false.
        val accountInfoList: ArrayList<TradeConnectionAccountInfo> = GsonUtil.GSON.fromJson(accountInfoStr, listType) ?: ArrayList()

        // True if any connected account's login type string contains "8".
        return accountInfoList.any { it.tradeKey_Login_Type.contains("8") }
    }

    fun queryMaxtransDate() {
        LogRepository.queryMaxtradeDate({
            // The server's last uploaded trade date; a user with no uploads yet starts after the
            // fixed date.
            if (it.maxTradeDate.isEmpty()) it.maxTradeDate = "20211001"
            // Dashes are removed so the date matches the server's format and the format
            // DateUtils.YYYYMMDDONE expects.
            val date = DateUtils.getNowTimeYYYYMMDD().replace("-", "")
            val userId = PbGlobalData.getInstance().cloudCertifyUserId

            if (it.maxTradeDate == date) {
                userRightsNowDay.tradeDate = it.maxTradeDate
                userRightsNowDay.userID = userId
                userRightsMap[it.maxTradeDate] = userRightsNowDay
                subUserRights()
            } else {
                val diff =
                    DateUtils.DifferenceDay(it.maxTradeDate, date, DateUtils.YYYYMMDDONE)
                // A backfill cut short by a pause starts over from the server's date.
                queryQueue.clear()
                // A negative diff (server date after today) queues nothing, so requestQueueHead
                // uploads the map right away.
                if (diff >= 0) {
                    // Queues the dates after the last uploaded one up to today: diff 3 queues
                    // offsets 1 through 3.
                    for (i in 0 until diff) {
                        queryQueue.offer(
                            DateUtils.addDay(
                                i + 1,
                                it.maxTradeDate,
                                DateUtils.YYYYMMDDONE
                            )
                        )
                    }
                }

                requestQueueHead()

            }
        }, {}, PbGlobalData.getInstance().cloudCertifyUserId)
    }

    /**
     * Gives the queue head its map entry and requests its statement; with an empty queue the
     * collected rights are sent.
     */
    private fun requestQueueHead() {
        val nextDate: String? = queryQueue.peek()
        if (nextDate != null) {
            // The entry is created before the request so that the handler's lookup by polled date
            // finds it.
            userRightsMap[nextDate] = UserRightsSub().apply {
                tradeDate = nextDate
                userID = PbGlobalData.getInstance().cloudCertifyUserId
            }
            // Only the latest request number is kept, which is why dates must be requested
            // sequentially.
            requestId = requestTradeStatements(nextDate, nextDate,0)
        } else {
            //结束运行统计
            subUserRights()
        }
    }

    fun subUserRights() {
        // Logs the collected records as JSON and uploads them.
        MLog.i("结算单数据：${GsonUtil.GSON.toJson(userRightsMap.values.toList())}")
        LogRepository.subUserRights({}, {}, userRightsMap.values.toList())
        // Saving today's date here marks the run finished, so later resumes on the same day skip
        // the requests.
        MMKVUtil.save("SELECT_JSD_DATE", DateUtils.getNowTimeYYYYMMDD())
    }
}
