/*
 * Turns one order entered on screen into one or more trade requests for the instrument in
 * pbStockRecord. selfTrimming checks quantity and price, may first close an opposite position when
 * the auto-switch preference is on, and hands the rest to splitOrder. splitOrder breaks the count
 * into chunks no larger than the per-order cap for market or limit pricing. tradeOrder fills a
 * MyPbTradeLocalRecord, lets setFOKFAKData adjust its price type, validity and volume condition,
 * and sends it. All settings are fixed when DealUtilBuilder.build runs and no field changes
 * between calls, so the methods can be called in any order.
 */
package com.elrovex.base_lib.util.deal

import android.content.Context
import com.galrero.commutils.fileutils.PbPreferenceEngine
import com.galrero.commutils.strbuf.PbSTD
import com.galrero.hqunit.data.PbStockRecord
import com.galrero.pbmobile.customui.PbAlertDialog
import com.galrero.pbmobile.stockdetail.util.PbTradeUtils
import com.galrero.uimanager.data.PbGlobalData
import com.galrero.uimanager.data.PbJYDataManager
import com.galrero.uimanager.data.PbTradeDataItem
import com.galrero.uimanager.data.tools.PbJYDefine
import com.galrero.uimanager.data.tools.PbViewTools
import com.elrovex.base_lib.entity.TakePosition
import com.elrovex.base_lib.util.MLog

/**
 * Takes every setting from a builder and holds no mutable state of its own, so a new instance must
 * be built when the instrument, price type or positions change.
 */
class DealUtil(builder: DealUtilBuilder) {
    //委托价格类型
    private val tradeOrderPriceType: Int

    /**
     * 存储仓位的数据
     */
    private val takePositionList: List<TakePosition>

    /**
     * Used only to show the validation dialogs in selfTrimming.
     */
    private val context :Context
    /**
     * Compared with TradeOrderPriceType.TYPE_FAK and TYPE_FOK in setFOKFAKData. The builder's
     * default of -1 matches neither, so records keep the values tradeOrder gave them.
     */
    private val FAKORFOK: Int
    /**
     * When null, both order caps in splitOrder become 0 and orders are never split.
     */
    private val pbTradeDataItem: PbTradeDataItem?

    private val pbStockRecord : PbStockRecord
    /**
     * context and pbStockRecord are lateinit in the builder, so a builder made with the
     * no-argument constructor and never given them throws UninitializedPropertyAccessException
     * here.
     */
    init {
        this.context =builder.context
        this.FAKORFOK =builder.FAKORFOK
        this.pbTradeDataItem =builder.pbTradeDataItem
        this.tradeOrderPriceType = builder.tradeOrderPriceType
        this.takePositionList = builder.takePositionList
        this.pbStockRecord = builder.pbStockRecord
    }

    class DealUtilBuilder{
        internal lateinit var context :Context
        internal var FAKORFOK  = -1
        internal var pbTradeDataItem: PbTradeDataItem? = null
        internal lateinit var pbStockRecord : PbStockRecord
        /**
         * The default is not TYPE_SJ, so unless a caller changes it, splitOrder uses the limit cap
         * and setFOKFAKData skips the market-label mapping.
         */
        internal var tradeOrderPriceType = TradeOrderPriceType.TYPE_DSJ
        /**
         * An empty list turns off the auto-switch close in selfTrimming even when the preference
         * is on.
         */
        internal var takePositionList: List<TakePosition> = ArrayList()

        constructor()
        /**
         * Sets the two lateinit values that have no setter method, so build can be called right
         * after without an uninitialized-property error.
         */
        constructor( context: Context,pbStockRecord: PbStockRecord){
            this.context =context
            this.pbStockRecord = pbStockRecord;
        }

        fun setFAKORFOK(FAKORFOK: Int):DealUtilBuilder  {
            this.FAKORFOK = FAKORFOK
            return this
        }

        fun setPbTradeDataItem(pbTradeDataItem: PbTradeDataItem?):DealUtilBuilder  {
            this.pbTradeDataItem = pbTradeDataItem
            return this
        }

        fun setTradeOrderPriceType(tradeOrderPriceType: Int):DealUtilBuilder  {
            this.tradeOrderPriceType = tradeOrderPriceType
            return this

        }
        fun setTakePositionList(takePositionList: List<TakePosition>):DealUtilBuilder  {
            this.takePositionList =takePositionList
            return this
        }

        /**
         * Each call makes a new DealUtil from the builder's current values; setter calls made
         * afterwards don't reach it.
         */
        fun build() : DealUtil{
            return  DealUtil(this)
        }
    }





    /**
     * @param buyOrSell  选择买卖方向   买|卖
     * @param orderNumber  输入的委托数量
     * @param orderPrice  输入的委托价格
     * @param orderType  交易方向，见ZzH5TradeOrderType：1、2开仓  3、4平仓
     * 处理委托
     */
    fun selfTrimming(buyOrSell:Char,orderNumber: Int,orderPrice: String,orderType: Int) {
        // Only a count of exactly 0 is rejected here. The dialog has a single confirm button, and
        // nothing is sent.
        if (orderNumber== 0) {
            PbAlertDialog(context).builder()
                .setTitle("提示")
                .setMsg("请输入有效的委托数量")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton("确认") {}.show()
            return
        }
        //如果委托价格为空
        if (orderPrice.isEmpty()) {
            // An empty price also stops here, before any close or open request is made.
            PbAlertDialog(context).builder()
                .setTitle("提示")
                .setMsg("请输入委托价格")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton("确认") {}.show()
            return
        }
        //自动换仓，先平仓
        //是否自动换仓
        val isAuto = PbPreferenceEngine
            .getInstance()
            .getBoolean(
                "MySettingConfig",
                "Is_AUTO_STORAGE_SET_QH", false
            )

        //平仓后剩余需要开仓的数量
        var remainNumber = orderNumber

        // The close runs only when the preference is on and at least one position is listed. It
        // closes the first position held in the opposite direction for its whole count, then
        // subtracts that count. Example: buy 5 while holding a sell of 3 closes 3, leaving 2 to
        // open. Holding a sell of 8 closes all 8, and remainNumber becomes -3, so nothing more is
        // sent.
        if (isAuto && takePositionList.size > 0) {
            //如果设置自动换仓
            var currentBean: TakePosition? = null
            // Side '0' looks for a position marked "卖出". Any other char is treated as the other
            // side and looks for "买入".
            if (buyOrSell == '0') {
                for (takePosition in takePositionList) {
                    if (takePosition.direction =="卖出"){
                        currentBean = takePosition
                        break
                    }
                }
                //平仓
                if (currentBean != null) {
                    val closePrice = PbViewTools.getStringByFieldID(pbStockRecord, 73)
                    // The close goes out with kpbz '1', the same flag used below for close orders.
                    // Its price is read from field ID 73 of pbStockRecord, not from orderPrice.
                    splitOrder('0', '1', currentBean.number.toInt(),closePrice)
                    //扣除平仓数量，剩余的再开仓
                    remainNumber -= currentBean.number.toInt()
                }
            } else {
                for (takePosition in takePositionList) {
                    if (takePosition.direction =="买入"){
                        currentBean = takePosition
                        break
                    }
                }
                //平仓
                if (currentBean != null) {
                    val closePrice = PbViewTools.getStringByFieldID(pbStockRecord, 73)
                    // buyOrSell is passed through unchanged here, so whatever side char came in is
                    // used for the close.
                    splitOrder(buyOrSell, '1', currentBean.number.toInt(),closePrice)
                    //扣除平仓数量，剩余的再开仓
                    remainNumber -= currentBean.number.toInt()

                }
            }

        }

        // The remainder opens with kpbz '0' for orderType 1 or 2 and closes with '1' for 3 or 4.
        // Any other orderType sends nothing.
        if (remainNumber > 0) {
            if (orderType == ZzH5TradeOrderType.BUY_OPEN || orderType == ZzH5TradeOrderType.SELL_OPEN){
                splitOrder(buyOrSell, '0',remainNumber,orderPrice)
            }else if(orderType == ZzH5TradeOrderType.BUY_CLOSE || orderType == ZzH5TradeOrderType.SELL_CLOSE){
                splitOrder(buyOrSell, '1',remainNumber,orderPrice)
            }
        }

    }


    /**
     * 真正的交易方法
     */
    fun  tradeOrder(buyOrSell: Char,number: Int,kpbz: Char, price: String,queryNumber: Boolean= false) {

        val marketCode = PbTradeUtils.getTradeMarketCode(pbStockRecord)
        val stockCode = PbTradeUtils.getTradeStockCode(pbStockRecord)
        // With no current trade data, gdzh and xwh below stay null and are sent as null.
        val tradeData = PbJYDataManager.getInstance().currentTradeData
        val record = MyPbTradeLocalRecord()
        val gdzh = tradeData?.GetGDZHFromMarket(marketCode, "")
        val xwh = tradeData?.GetXWHFromMarket(marketCode)
        record.mMarketCode = marketCode
        record.mStockCode = stockCode
        record.mMMLB = buyOrSell
        record.mKPBZ = kpbz
        record.mWTSL = number.toString()
        record.mWTPrice = price
        record.mGDZH = gdzh
        record.mXWH = xwh
        // These are defaults for a plain order: mJGLX '2' with the GFD and AV constants.
        // setFOKFAKData may overwrite all three.
        record.mSJType = '0'
        record.mJGLX = '2'
        record.mYXQ = PbJYDefine.POBO_TRADE_TC_GFD
        record.mCJLLX = PbJYDefine.POBO_TRADE_VC_AV


        // The product is looked up with an empty key.
        val product = PbGlobalData.getInstance().getProduct("")
        // setFOKFAKData changes the record in place and returns it, so orderRecord and record are
        // the same object.
        val orderRecord = setFOKFAKData(record)

        // With queryNumber true, Request_KMSL is sent without the count, price type, validity or
        // volume fields. Otherwise Request_WT places the order. Either result is only logged,
        // never checked.
        MLog.i("下单返回：" + if (queryNumber) PbJYDataManager.getInstance().Request_KMSL(
            -1,
            -1,
            -1,
            orderRecord.mMarketCode,
            orderRecord.mStockCode,
            orderRecord.mMMLB,
            orderRecord.mKPBZ,
            orderRecord.mWTPrice,
            orderRecord.mGDZH,
            orderRecord.mXWH,
            orderRecord.mBDFlag,
            orderRecord.mSJType
        )
        else PbJYDataManager.getInstance().Request_WT(
            -1,
            -1,
            -1,
            orderRecord.mMarketCode,
            orderRecord.mStockCode,
            orderRecord.mMMLB,
            orderRecord.mKPBZ,
            orderRecord.mWTSL,
            orderRecord.mWTPrice,
            orderRecord.mGDZH,
            orderRecord.mXWH,
            orderRecord.mBDFlag,
            orderRecord.mSJType,
            orderRecord.mJGLX,
            orderRecord.mYXQ,
            orderRecord.mCJLLX,
            '1',
            "0",
            product
        ))

    }

    /**
     *分割委托
     */
    fun splitOrder(buyOrSell: Char,kpbz:Char, orderNumber: Int, price: String) {

        //限价的最大委托
        val maxXiaDanNumLimitPrice =
            if (pbTradeDataItem != null) PbSTD.StringToInt(
                pbTradeDataItem.maxXiaDanNum_XianJia
            ) else 0

        //市价的最大委托
        val maxXiaDanNumMarketPrice =
            if (pbTradeDataItem != null) PbSTD.StringToInt(
                pbTradeDataItem.maxXiaDanNum_ShiJia
            ) else 0


        //如果是市价
        if (tradeOrderPriceType == TradeOrderPriceType.TYPE_SJ){
            // For a cap of 10, an order of 25 goes out as 10, 10 and 5; an order of exactly 10
            // goes out as one. With no cap known (0) the order goes out whole.
            if (maxXiaDanNumMarketPrice > 0 && orderNumber > maxXiaDanNumMarketPrice ){
                //委托多少次
                val entrustmentFrequency = orderNumber / maxXiaDanNumMarketPrice
                //最后剩余的多少
                val lastMaxXiaDanNum = orderNumber % maxXiaDanNumMarketPrice
                // Always true here, because orderNumber is above the cap.
                if (entrustmentFrequency > 0) {
                    for (i in 0 until entrustmentFrequency) {
                        // Every full chunk reuses the same side, kpbz and price string.
                        tradeOrder(buyOrSell,
                            maxXiaDanNumMarketPrice,
                            kpbz,
                            price
                        )
                    }
                }

                //最后的怎么处理
                if (lastMaxXiaDanNum > 0) {
                    // The leftover after full chunks goes out as one last, smaller order.
                    tradeOrder(
                        buyOrSell,
                        lastMaxXiaDanNum,
                        kpbz,
                        price)
                }

            }else{
                // Counts within the cap, or any count when the cap is 0, go out as a single order.
                tradeOrder(buyOrSell,orderNumber, kpbz, price)
            }

        }else{
            // Same arithmetic with the limit cap. For a cap of 50, an order of 120 goes out as 50,
            // 50 and 20. Which cap applies depends on tradeOrderPriceType, not on the price
            // string.
            if (maxXiaDanNumLimitPrice > 0 && orderNumber > maxXiaDanNumLimitPrice ){
                //委托多少次
                val entrustmentFrequency = orderNumber / maxXiaDanNumLimitPrice
                //最后剩余的多少
                val lastMaxXiaDanNum = orderNumber % maxXiaDanNumLimitPrice
                if (entrustmentFrequency > 0) {
                    for (i in 0 until entrustmentFrequency) {
                        tradeOrder(buyOrSell,
                            maxXiaDanNumLimitPrice,
                            kpbz,
                            price
                        )
                    }
                }

                //最后的怎么处理
                if (lastMaxXiaDanNum > 0) {
                    tradeOrder(
                        buyOrSell,
                        lastMaxXiaDanNum,
                        kpbz,
                        price)
                }

            }else{
                // Counts within the limit cap, or any count when it is 0, go out as a single
                // order.
                tradeOrder(buyOrSell,orderNumber, kpbz, price)
            }

        }


    }


    /**
     * FAK and FOK both set mJGLX '2' and IOC validity; they differ only in the volume condition,
     * AV for FAK and CV for FOK. The market branch below runs afterwards, so a matching market
     * label overrides these values.
     */
    fun setFOKFAKData(data: MyPbTradeLocalRecord): MyPbTradeLocalRecord {
        if (FAKORFOK == TradeOrderPriceType.TYPE_FAK) {
            data.mJGLX = '2'
            data.mYXQ = PbJYDefine.POBO_TRADE_TC_IOC
            data.mCJLLX = PbJYDefine.POBO_TRADE_VC_AV
        } else if (FAKORFOK == TradeOrderPriceType.TYPE_FOK) {
            data.mJGLX = '2'
            data.mYXQ = PbJYDefine.POBO_TRADE_TC_IOC
            data.mCJLLX = PbJYDefine.POBO_TRADE_VC_CV
        }


        // 市价委托
        if (tradeOrderPriceType == TradeOrderPriceType.TYPE_SJ) {
         // The price string itself is matched against the TradeOrderPriceSJType labels. Each label
         // sets all three fields, mJGLX to '1', '3' or 'G' with either GFD or IOC. A numeric price
         // matches none and keeps the earlier values.
         when (data.mWTPrice) {
             TradeOrderPriceSJType.TYPE_SJ -> {
                 data.mJGLX = '1'
                 data.mYXQ = PbJYDefine.POBO_TRADE_TC_GFD
                 data.mCJLLX = PbJYDefine.POBO_TRADE_VC_AV
             }
             TradeOrderPriceSJType.TYPE_SJ_ZY2 -> {
                 data.mJGLX = '3'
                 data.mYXQ = PbJYDefine.POBO_TRADE_TC_GFD
                 data.mCJLLX = PbJYDefine.POBO_TRADE_VC_AV
             }
             TradeOrderPriceSJType.TYPE_SJ_ZY1 -> {
                 data.mJGLX = '3'
                 data.mYXQ = PbJYDefine.POBO_TRADE_TC_IOC
                 data.mCJLLX = PbJYDefine.POBO_TRADE_VC_AV
             }
             TradeOrderPriceSJType.TYPE_SJ_ZY3 -> {
                 data.mJGLX = 'G'
                 data.mYXQ = PbJYDefine.POBO_TRADE_TC_IOC
                 data.mCJLLX = PbJYDefine.POBO_TRADE_VC_AV
             }
             TradeOrderPriceSJType.TYPE_SJ_ZY4 -> {
                 data.mJGLX = 'G'
                 data.mYXQ = PbJYDefine.POBO_TRADE_TC_GFD
                 data.mCJLLX = PbJYDefine.POBO_TRADE_VC_AV
             }
             TradeOrderPriceSJType.TYPE_SJ_FAK -> {
                 data.mJGLX = '1'
                 data.mYXQ = PbJYDefine.POBO_TRADE_TC_IOC
                 data.mCJLLX = PbJYDefine.POBO_TRADE_VC_AV
             }
             TradeOrderPriceSJType.TYPE_SJ_FOK -> {
                 data.mJGLX = '1'
                 data.mYXQ = PbJYDefine.POBO_TRADE_TC_IOC
                 data.mCJLLX = PbJYDefine.POBO_TRADE_VC_CV
             }
             else -> {
             }
         }
        }

        // Returns the same instance it was given.
        return data
    }
}
