/*
 * Holds what a login reports as available: whether trading is supported, the market list and two
 * market-data strings. Fields and the constructor are package-private, so only code in this
 * package builds and fills it. getMarkets hands out the live list itself.
 */
package com.galrero.uimanager.data;

import java.util.ArrayList;

/**
 * 登录市场信息
 */
public class PbLogintMarkets {
    boolean tradeSupport = false;//是否支持交易
    ArrayList<String> markets = new ArrayList<>();//支持的市场
    String hqWaiPanSupport = "";//是否支持外盘
    String supportHQType;//支持的行情类型

    PbLogintMarkets() {

    }

    /**
     * 获取登录后支持的市场
     *
     * @return 市场列表
     */
    public ArrayList<String> getMarkets() {
        return markets;
    }

    /**
     * 获取登录后支持的行情类型
     *
     * @return 行情类型
     */
    public String getSupportHQType() {
        return supportHQType;
    }

    public String getHqWaiPanSupport() {
        return hqWaiPanSupport;
    }

    /**
     * 返回是否支持交易信息
     *
     * @return true：支持交易，false：不支持
     */
    public boolean isTradeSupport() {
        return tradeSupport;
    }
}
