/*
 * Constant tables for the trade module: intent extra keys, login types, platform and product
 * codes, trade submodule codes, one-key trade events, cart marks, and the text and codes for
 * switching between covered and ordinary, all given as strings. The numeric timeout message code
 * and the login-product flag are the only constants that are not strings.
 */
package com.galrero.uimanager.data.tools;

public class PbTradeConstants
{
	//intent key
	public static final String PB_TRADE_INTENTKEY_LOGINTYPE = "pbLoginType";//登录类型
	/**
	 * Key names like "pbAccout" must be kept as they are, since sender and receiver have to use
	 * the same string.
	 */
	public static final String PB_TRADE_INTENTKEY_ACCOUNT = "pbAccout";//登录账号
	public static final String PB_TRADE_INTENTKEY_PAGEID = "pbPageId";//页面ID

	//登录类型
	public static final String PB_TRADE_ACCOUNT_TYPE_KHH = "a"; // 普通登录
	/**
	 * These two login types are told apart only by their values, "a" and "0".
	 */
	public static final String PB_TRADE_ACCOUNT_TYPE_ZJZH = "0"; // 普通登录

	//消息
	//登录超时(抱歉，您已超时)
	public static final int MSG_TRADE_LOGIN_TIMEOUT = 504;

	public static final String PTK_PF_ANDROID = "3";//平台
	public static final String PTK_PRODUCT_MP = "8";//MP
	public static final String PTK_PRODUCT_MPFUTURE = "4";//MP期货
	public static final String PTK_PRODUCT_MPSTOCK = "5";//MP股票
	public static final String PTK_PRODUCT_MPOPTION = "7";//MP期权
	public static final String PTK_PRODUCT_ZSCF = "10";
	public static final String PTK_PRODUCT_MOBILE = "12";//移动经纪
	public static final String PTK_PRODUCT_QUANT = "16";//量化
	/**
	 * Product code values are all different from one another, but they are not in numeric order.
	 */
	public static final String PTK_PRODUCT_MPMARGIN = "15";//MP杠杆

	//交易子模块
	public static final String PTK_TRADE_STOCK = "0";//股票
	public static final String PTK_TRADE_MARGIN = "5";//融资融券
	public static final String PTK_TRADE_OPTION = "6";//期权
	public static final String PTK_TRADE_GOLD = "7";//贵金属
	public static final String PTK_TRADE_FUTURE = "8";//期货
	public static final String PTK_TRADE_OUTSIDE = "9";//盘外现货
	public static final String PTK_TRADE_WODEHANGQING = "4";//我的行情
	public static final String PTK_TRADE_SPOT = "10";//现货
	//一键交易事件
	public static final String TRADE_XDYY_ORDER_PAGE_WT = "1";//点击刷新按钮事件
	public static final String TRADE_XDYY_QUANPING = "2";// 全平
	public static final String TRADE_XDYY_FANSHOU = "3";// 反手
	public static final String TRADE_XDYY_FAST_ORDER = "4";// 快速下单
	public static final String TRADE_XDYY_MODIFY_PRICE = "5";// 修改价格
	public static final String TRADE_XDYY_ZSKC = "6";// 止损开仓
	public static final String TRADE_XDYY_KMKMFS = "7";// 空买空卖发生

	//购物车类型
	public static final String TRADE_MARK_SELF = "-1";//自己
	/**
	 * Cart marks are negative numbers held as strings and must be compared with equals.
	 */
	public static final String TRADE_MARK_NORMAL = "-2";//正常购物车
	public static final String TRADE_MARK_LOGINOTHER = "-3";//一键交易

	/**
	 * Each pair links a display text with the short code for the same switch.
	 */
	public static final String ZXJ_CH_ZHBZJCL = "备兑转普通";//转普通
	public static final String ZXJ_ZHBZJCL = "ZXJ";//转普通
	public static final String ZBD_CH_ZHBZJZBD = "普通转备兑";//转备兑
	public static final String ZBD_ZHBZJZBD = "ZBD";//转备兑

	public static final String PTK_SUPPORT_TYPE_BANK = "X";//转账

	/**
	 * When false, trade modules set in the login style do not have to match the login module
	 * exactly.
	 */
	public static final boolean MUST_SET_TRADE_LOGIN_PRODUCT = false;//登录时样式风格中设置的交易模块是否都必须指定的与登录模块完全相同
}
