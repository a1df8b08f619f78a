/*
 * Loads, for the contract that ipDetail currently reports, three kinds of untriggered conditional
 * orders (one line-trade model, a ZSZY list and a TJD list) through asynchronous PbLineTradeUtil
 * calls. It caches them in fields that the interface getters hand out, and signals the listener
 * with onTJDDataGet. Each query snapshots market and contract ID before the call and drops the
 * reply if the shown contract has changed by then. A successful ZSZY reply also starts a repeating
 * poll for the ids of absolute stop-loss-flow orders, whose replies overwrite StopLossPrice on the
 * cached models. onStockChange cancels the poll and reloads the ZSZY list; onDestroyView cancels
 * it and detaches the listener.
 */
package com.galrero.pbmobile.customui.render;

import android.text.TextUtils;

import com.galrero.commutils.fileutils.PbLog;
import com.galrero.hqunit.data.PbCodeInfo;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbkit.config.system.PbHQConfigJson;
import com.galrero.pbmobile.stockdetail.util.PbLineTradeUtil;
import com.galrero.pbmobile.stockdetail.util.PbStockDetailInterface;
import com.galrero.pbmobile.stockdetail.util.PbTJDDataInterface;
import com.galrero.pbmobile.stockdetail.util.PbTradeUtils;
import com.galrero.uimanager.data.cloudtrade.PbLineTradeModel;
import com.galrero.uimanager.data.cloudtrade.PbSimpleTempInfo;
import com.galrero.uimanager.data.tools.PbPublicExecutorServices;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

public class PbDataInjectorForTJD implements PbStockDetailInterface, PbTJDDataInterface {
    /**
     * Supplies the current contract; it is read when a request is built and again in each reply
     * through isSameContract.
     */
    IPDetail ipDetail;
    /**
     * Receiver of onTJDDataGet; every notification checks it for null because onDestroyView clears
     * it.
     */
    TJDDataUpdate dataUpdateListener;
    PbLineTradeModel untriggeredLine;
    /**
     * Replaced by each successful ZSZY reply, emptied in place on a contract change, and its
     * models' StopLossPrice is rewritten by polling replies; null until the first successful
     * reply.
     */
    List<Object> untriggeredZSZYList;
    List<Object> untriggeredTJDList;
    /**
     * Handle of the single repeating poll; scheduleQueryTask cancels any previous one before
     * storing a new one.
     */
    ScheduledFuture scheduledTask;
    final int initialDelay = 1000;//1000ms初始延迟
    //查询间隔（毫秒），构造时由配置决定
    int scheduleInterval= 5000;

    public PbDataInjectorForTJD(IPDetail ipDetail, TJDDataUpdate dataUpdateListener) {
        this.ipDetail = ipDetail;
        this.dataUpdateListener = dataUpdateListener;
        // Replaces the 5000 ms default with the configured interval, e.g. a configured 3 gives
        // 3000.
        scheduleInterval = getScheduleInterval();
    }

    @Override
    public void onStockChange() {
        PbLog.e("PbLineTrade"," on stock change");
        // Polling is stopped before the list is cleared so no tick keeps querying the previous
        // contract's ids; the line and TJD caches are neither reset nor reloaded here.
        stopCurrentStockTask();
        clearUntriggeredZSZY();
        queryUnTriggerZSZY();
    }

    private void clearUntriggeredZSZY()
    {
        // Clears the list object in place, so a caller still holding the reference from
        // getUntriggerZSZY sees it empty; the field stays null if no reply has arrived yet.
        if(untriggeredZSZYList!=null)
            untriggeredZSZYList.clear();
    }

    @Override
    public void onChiCangUpdate(PbStockRecord chicang) {
    }

    @Override
    public void onHQPush(PbStockRecord stockRecord) {
    }

    public void onDestroyView() {
        // Dropping the listener means callbacks that arrive after the view is gone still update
        // fields, but no longer notify it or start polling.
        stopCurrentStockTask();
        dataUpdateListener = null;
    }

    protected void stopCurrentStockTask() {
        // Does nothing when no poll runs; nulling the field lets later calls skip the cancel.
        if (scheduledTask != null) {
            PbPublicExecutorServices.cancelFutureTask(scheduledTask);
            PbLog.e("PbLineTrade"," cancel stock future task");
            scheduledTask = null;
        }
    }

    protected int getScheduleInterval()
    {
        // The configured value is in seconds: 2 gives 2000 ms, while 0 or a negative value falls
        // back to 5 and gives 5000 ms.
        int flowPriceInterval = PbHQConfigJson.getInstance().getFlowPriceRequestIntervals();
        if(flowPriceInterval<1)//默认5秒
            flowPriceInterval = 5;
        return flowPriceInterval*1000;
    }

    protected boolean isNeedScheduleQuery() {
        // True as soon as one cached ZSZY model is an absolute stop-loss flow; a null or empty
        // list, or one without such models, gives false.
        if (untriggeredZSZYList != null && untriggeredZSZYList.size() > 0) {
            for (Object object : untriggeredZSZYList) {
                if (object instanceof PbLineTradeModel) {
                    PbLineTradeModel zszyModel = (PbLineTradeModel) object;
                    if (zszyModel.isAbsoluteStopLossFlow()) {
                        PbLog.e("PbLineTrade"," is absolute stop loss flow");
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    protected void findZSZYFlowStopLoss(List<Object> list) {
        // Collects the ids of absolute stop-loss-flow models, e.g. three models of which one
        // qualifies yield a one-id list; an empty result is still passed on so that
        // scheduleQueryTask cancels the running poll.
        ArrayList<String> zszySearchIdList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (Object object : list) {
                if (object instanceof PbLineTradeModel) {
                    PbLineTradeModel zszyModel = (PbLineTradeModel) object;
                    if (zszyModel.isAbsoluteStopLossFlow()) {
                        PbLog.e("PbLineTrade"," zszy " + zszyModel.id + " is absolute stop loss flow.");
                        zszySearchIdList.add(zszyModel.id);
                    }
                }
            }
        }
        PbLog.e("PbLineTrade"," find flow stop loss size:" + zszySearchIdList.size());
        scheduleQueryTask(zszySearchIdList);
    }

    /**
     * 查询止损流
     */
    protected void scheduleQueryTask(ArrayList<String> zszySearchIdList) {
        // Cancelling first keeps at most one poll alive, and an empty id list therefore just ends
        // polling.
        stopCurrentStockTask();
        if (zszySearchIdList.size()==0)
            return;
        // First run after initialDelay (1000 ms), then every scheduleInterval ms; the runnable
        // keeps this id list, so the polled ids change only when a new list is scheduled.
        scheduledTask =  PbPublicExecutorServices.scheduleTimerTask(getScheduleTask(zszySearchIdList), initialDelay, scheduleInterval);
        PbLog.e("PbLineTrade"," start schedule task. interval: "+scheduleInterval+" conditionId:" + zszySearchIdList);
    }

    private void runSimpleZSZYQuery(ArrayList<String> zszySearchIdList)
    {
        querySimpleZSZY(zszySearchIdList);
    }

    protected Runnable getScheduleTask(final ArrayList<String> zszySearchIdList) {
        return () -> runSimpleZSZYQuery(zszySearchIdList);
    }

    public void querySimpleZSZY(ArrayList<String> zszySearchIdList) {
        // An empty list sends nothing.
        if(zszySearchIdList.size()==0) {
            return;
        }
        PbCodeInfo codeInfo = ipDetail.getCodeInfo();
        if (codeInfo == null) {
            return;
        }
        // When logged out the tick returns without a request, while the poll keeps running and
        // tries again on the next tick.
        if(!PbTradeUtils.isInLoginState(codeInfo))
            return;
        PbCodeInfo queryCodeInfo = new PbCodeInfo(codeInfo.MarketID, codeInfo.ContractID);
        StringBuilder searchIdsBuilder = new StringBuilder();
        // Joins non-empty ids with commas, e.g. [a, b] gives "a,b"; the separator test uses the
        // index in the whole list, so [a, ""] gives "a,".
        for (int i= 0;i< zszySearchIdList.size();i++){
            String id = zszySearchIdList.get(i);
            if (!TextUtils.isEmpty(id)) {
                searchIdsBuilder.append(id);
                if(i!=zszySearchIdList.size()-1)
                    searchIdsBuilder.append(",");
            }
        }
        // Every id was empty, so there is nothing to request.
        if(TextUtils.isEmpty(searchIdsBuilder.toString()))
            return;

        PbLineTradeUtil.getSimpleZSZY(queryCodeInfo, searchIdsBuilder.toString(), (success, list) -> {
            PbLog.e("PbLineTrade"," get simple zszy id:" + zszySearchIdList + "  return. success:"+success);
            // A reply arriving after a switch to another contract is ignored, so its prices are
            // not applied to the new contract's orders.
            if (success && isSameContract(queryCodeInfo)) {
                updateFlowPrice(list);
            }
        });
    }

    public void updateFlowPrice(List<Object> simpleZSZYList) {
        // Null or empty replies change nothing.
        if (simpleZSZYList == null || simpleZSZYList.size() == 0)
            return;
        for (Object simpleZSZY : simpleZSZYList) {
            if (simpleZSZY != null && simpleZSZY instanceof PbSimpleTempInfo) {
                PbSimpleTempInfo simpleTempInfo = (PbSimpleTempInfo) simpleZSZY;
                if (untriggeredZSZYList != null && untriggeredZSZYList.size() > 0) {
                    for (Object object : untriggeredZSZYList) {
                        if (object instanceof PbLineTradeModel) {
                            PbLineTradeModel line = (PbLineTradeModel) object;
                            // Each reply entry is matched by id against every cached model; only
                            // absolute stop-loss-flow matches take the new CurrStopLossPrice, and
                            // each such update sends its own onTJDDataGet, so two matches notify
                            // twice.
                            if (line.id.equals(simpleTempInfo.id)) {
                                if(line.isAbsoluteStopLossFlow()){
                                    float oldPrice = line.StopLossPrice;
                                    line.StopLossPrice = simpleTempInfo.CurrStopLossPrice;
                                    PbLog.e("PbLineTrade"," update stop loss " + line.id + "  price from:" + oldPrice + " to: " + line.StopLossPrice);
                                    if (dataUpdateListener != null) {
                                        dataUpdateListener.onTJDDataGet();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public void queryUnTriggerLine() {
        PbCodeInfo codeInfo = ipDetail.getCodeInfo();
        if (codeInfo == null) {
            return;
        }
        PbLog.e("PbLineTrade"," request untriggered line trade");
        if (!PbTradeUtils.isInLoginState(codeInfo)) {
            return;
        }
        // Snapshot of the contract at request time, compared with the current one when the reply
        // arrives.
        PbCodeInfo queryCodeInfo = new PbCodeInfo(codeInfo.MarketID, codeInfo.ContractID);
        PbLineTradeUtil.getUntriggerLineTrades(queryCodeInfo, (success, model) -> {
            PbLog.e("PbLineTrade"," get untriggered line return. success:"+success+" mode:"+(untriggeredLine==null?"null":untriggeredLine.toString()));
            if (success && isSameContract(queryCodeInfo)) {
                // Replaced wholesale with whatever model the reply carries.
                untriggeredLine = model;
                PbLog.e("PbLineTrade","get untriggered line success. set new line model.");
                if (dataUpdateListener != null) {
                    dataUpdateListener.onTJDDataGet();
                }
            }
        });
    }

    protected boolean isSameContract(PbCodeInfo queryCodeInfo) {
        PbCodeInfo currCodeInfo = ipDetail.getCodeInfo();
        // Both sides must be non-null with non-null contract IDs; markets must be equal and
        // contract IDs match ignoring case, so "rb" and "RB" count as the same contract.
        return currCodeInfo != null
                && queryCodeInfo != null
                && currCodeInfo.ContractID != null
                && queryCodeInfo.ContractID != null
                && currCodeInfo.MarketID == queryCodeInfo.MarketID
                && currCodeInfo.ContractID.equalsIgnoreCase(queryCodeInfo.ContractID);
    }

    public void queryUnTriggerZSZY() {
        PbCodeInfo codeInfo = ipDetail.getCodeInfo();
        if (codeInfo == null) {
            return;
        }
        PbLog.e("PbLineTrade"," request untrigger ZSZY." + codeInfo.ContractID);
        if (!PbTradeUtils.isInLoginState(codeInfo)) {
            return;
        }
        PbCodeInfo queryCodeInfo = new PbCodeInfo(codeInfo.MarketID, codeInfo.ContractID);
        PbLineTradeUtil.getUntriggerZSZY(queryCodeInfo, (success, list) -> {
            PbLog.e("PbLineTrade"," get untrigger zszy return. success:"+success);
            if (success && isSameContract(queryCodeInfo)) {
                // Stored before polling starts so that poll replies handled in updateFlowPrice
                // find these models.
                untriggeredZSZYList = list;
                // After onDestroyView nothing would cancel a new poll, so none is started then.
                if (dataUpdateListener != null)
                    findZSZYFlowStopLoss(list);
                if (dataUpdateListener != null) {
                    dataUpdateListener.onTJDDataGet();
                }
            }
        });
    }

    /**
     * Same request pattern as the ZSZY query, but TJD orders are never polled.
     */
    public void queryUnTriggerTJD() {
        PbCodeInfo codeInfo = ipDetail.getCodeInfo();
        if (codeInfo == null) {
            return;
        }
        PbLog.e("PbLineTrade"," request untrigger tjd");
        if (!PbTradeUtils.isInLoginState(codeInfo)) {
            return;
        }
        PbCodeInfo queryCodeInfo = new PbCodeInfo(codeInfo.MarketID, codeInfo.ContractID);
        PbLineTradeUtil.getUntriggerTJD(queryCodeInfo, (success, list) -> {
            PbLog.e("PbLineTrade"," get untriggered tjd return. success:"+success);
            if (success && isSameContract(queryCodeInfo)) {
                untriggeredTJDList = list;
                if (dataUpdateListener != null) {
                    dataUpdateListener.onTJDDataGet();
                }
            }
        });
    }

    @Override
    public List<Object> getUntriggerTJD() {
        // Returns the cached reference itself, null until a successful reply; the ZSZY list from
        // the sibling getter can later be emptied or have its prices changed in place.
        return untriggeredTJDList;
    }

    @Override
    public List<Object> getUntriggerZSZY() {
        return untriggeredZSZYList;
    }

    @Override
    public PbLineTradeModel getUntriggerLine() {
        return untriggeredLine;
    }

    /**
     * Carries no data; receivers read the new state back through the getters.
     */
    public interface TJDDataUpdate {
        void onTJDDataGet();
    }
}
