/*
 * Defines the integer ids by which pages are named, in a class that holds only public static int
 * fields and no methods. Most values are six digits, and the leading digits group related pages,
 * for example 600xxx navigation, 800xxx app-level pages, 801xxx market pages, 802xxx and 902xxx
 * trading pages, 803xxx watchlist and 805xxx settings and account pages. Within a band the
 * hundreds digit often picks a sub-family, so 8011xx holds stocks and 8013xx futures. A few values
 * fall outside the bands, including -1 and 19999. Every field but the last is final with a literal
 * value, so it is a compile-time constant that other classes inline and can use as a switch case
 * label.
 */
package com.galrero.uimanager.uidefine;

/**
 * Every member is static, so nothing depends on an instance and ids are read through the class
 * name.
 */
public class PbUIPageDef {
    /**
     * -1 is the only negative value here, and every page id is positive, so it can never equal a
     * page id.
     */
    public static final int PB_BACK = -1;
    /**
     * Lacks the PBPAGE_ID_ prefix the other page ids carry, but its value sits in the 820xxx band
     * with the personal-info and risk pages.
     */
    public static final int MINI_HQ = 820110;

    /**
     * 800000 is the base of the 800xxx band; the app-level ids that follow count up from it but
     * are not declared in numeric order.
     */
    public static final int PBPAGE_ID_LOADING = 800000;               // 启动页
    public static final int PBPAGE_ID_ABOUT = 805009;
    public static final int PBPAGE_ID_CALL_PHONE = 800007;

    // h5
    public static final int PBPAGE_ID_H5 = 900005;

    /**
     * 900004 and 900005 sit in the 9000xx run that also holds PBPAGE_ID_HOMEPAGE (900001),
     * PBPAGE_ID_SYSTEM_BROWSER (900003) and PBPAGE_ID_STATE_H5 (900014).
     */
    public static final int PBPAGE_ID_H5_NATIVE = 900004;
    /**
     * 600001 and 600002 directly follow PBPAGE_ID_EXIT_SDK (600000), which is declared near the
     * end, so a new 6000xx id must skip all three.
     */
    public static final int PBPAGE_ID_FIRST_NAVIGATOR = 600001;     // 一级导航
    public static final int PBPAGE_ID_SECOND_NAVIGATOR = 600002;    // 二级导航

    /**
     * The four shared H5 ids differ only in their first two digits (78, 79, 88, 89), and each ends
     * in 0001.
     */
    public static final int PBPAGE_ID_H5_COM1 = 780001;            // H5公共界面1
    public static final int PBPAGE_ID_H5_COM2 = 790001;            // H5公共界面2
    public static final int PBPAGE_ID_H5_COM3 = 880001;            // H5公共界面3
    public static final int PBPAGE_ID_H5_COM4 = 890001;            // H5公共界面4
    
    // 首页
    public static final int PBPAGE_ID_HOMEPAGE = 900001;            // 首页
    /**
     * Status-bar ids start with 7 and keep a page's trailing digits: 700001 matches
     * PBPAGE_ID_HOMEPAGE (900001) in its last five digits, as PBPAGE_ID_MINE_STATEBAR (705001)
     * matches PBPAGE_ID_MINE (805001).
     */
    public static final int PBPAGE_ID_HOMEPAGE_STATEBAR = 700001;   // 首页_状态栏
    public static final int PBPAGE_ID_HOME_AUTH = 800001;   // 身份验证
    /**
     * 300001 and PBPAGE_ID_HOMEPAGE_SHENWAN (500001) are the only ids in the 3xxxxx and 5xxxxx
     * ranges.
     */
    public static final int PBPAGE_ID_HQ_MAIN_CODE = 300001;
    /**
     * The personal-info and risk ids step by ten, from 820000 to 820030.
     */
    public static final int PBPAGE_ID_PERSONAL_INFO = 820000;       // 个人信息
    public static final int PBPAGE_ID_RISK_CAP_TEST = 820010;       // 风险评测
    public static final int PBPAGE_ID_RISK_CAP_NOTIFY = 820020;       // 风险提醒
    public static final int PBPAGE_ID_RISK_WARNING_SIGN = 820030;       // 风险警示

    public static final int PBPAGE_ID_MINE_STATEBAR = 705001;         // 我的_状态栏
    public static final int PBPAGE_ID_HOMEPAGE_SHENWAN = 500001;             // 首页申万

    // 消息系统
    public static final int PBPAGE_ID_MSG_CENTER = 905003;            //消息中心

    /**
     * 806001 and 808000 are each the only id in their band.
     */
    public static final int PBPAGE_ID_LINE_MANAGEMENT = 806001;
    public static final int PBPAGE_ID_YTZ_MANAGEMENT = 808000;

    /**
     * 809000 is the base, and 809001 and 809002 number further entries under the same label.
     */
    public static final int PBPAGE_ID_ThirdAPP = 809000;            // 第三方应用
    public static final int PBPAGE_ID_ThirdAPP_1 = 809001;          // 第三方应用
    public static final int PBPAGE_ID_ThirdAPP_2 = 809002;          // 第三方应用
    // 客户APP
    public static final int PBPAGE_ID_AUTH_RESTART = 800011;
    public static final int PBPAGE_ID_VER_PESTURES_PWD = 800009;
    public static final int PBPAGE_ID_SET_PESTURES_PWD = 800008;
    public static final int PBPAGE_ID_OPEN_ACC = 800006;
    public static final int PBPAGE_ID_ZQ_OPEN_ACC = 800015;
    public static final int PBPAGE_ID_CUSTOM_OPEN_ACC = 800018;   //客户开户
    public static final int PBPAGE_ID_SHARE = 800012;
    public static final int PBPAGE_ID_SEARCH_ALL = 800013;
    public static final int PBPAGE_ID_WD = 800010;
    public static final int PBPAGE_ID_QH_QHQQ_SEARCH = 800019;
    // 客户APP
    public static final int PBPAGE_ID_HOME_AUTH__XINGYE = 800020;  //用户身份验证(兴业)页面
    public static final int PBPAGE_ID_HOME_AUTH_MEIERYA = 999001;
    public static final int PBPAGE_ID_YISHENG = 800021;
    public static final int PBPAGE_ID_HENGSHENG_ZT = 800016;
    public static final int PBPAGE_ID_DZH_ZB = 800022;  //大智慧直播间界面
    // 自选股
    public static final int PBPAGE_ID_SELFSTOCK = 803000;
    public static final int PBPAGE_ID_SELFSTOCK_EDIT = 803001;
    public static final int PBPAGE_ID_SELFSTOCK_BACK = 803002;
    public static final int PBPAGE_ID_SELFSTOCK_MULTICOLUMN = 803003; //多列

    // 行情
    public static final int PBPAGE_ID_HQ = 801000;
    /**
     * Every portrait detail id in this class is followed directly by its landscape id, one higher,
     * e.g. 801001/801002, 801306/801307, 801702/801703.
     */
    public static final int PBPAGE_ID_STOCK_DETAIL = 801001;    // 详情
    public static final int PBPAGE_ID_STOCK_LANDSCAPE_DETAIL = 801002;  // 横屏详情
    public static final int PBPAGE_ID_STOCK_SEARCH = 801003;
    public static final int PBPAGE_ID_HQ_STOCK = 801100;        // 股票
    public static final int PBPAGE_ID_HQ_STOCK_HS = 801101;
    public static final int PBPAGE_ID_HQ_STOCK_GZ = 801102;
    public static final int PBPAGE_ID_HQ_STOCK_BK = 801103;
    public static final int PBPAGE_ID_HQ_STOCK_MG = 801104;
    public static final int PBPAGE_ID_HQ_STOCK_HK = 801105;
    public static final int PBPAGE_ID_HQ_STOCK_HGT = 801106;
    public static final int PBPAGE_ID_HQ_STOCK_HS_LIST = 801107;
    public static final int PBPAGE_ID_HQ_STOCK_GZ_LIST = 801108;
    public static final int PBPAGE_ID_STOCK_DETAIL_GUPIAO = 801109;
    public static final int PBPAGE_ID_STOCK_LANDSCAPE_DETAIL_GUPIAO = 801110;
    public static final int PBPAGE_ID_HQ_STOCK_HY = 801111;
    public static final int PBPAGE_ID_HQ_STOCK_DQ = 801112;
    public static final int PBPAGE_ID_HQ_STOCK_ZT = 801113;
    public static final int PBPAGE_ID_HQ_QH = 801300;        // 期货
    public static final int PBPAGE_ID_HQ_QH_ZLHY = 801301;    // 期货 主力合约
    public static final int PBPAGE_ID_HQ_QH_ZJS = 801302;
    public static final int PBPAGE_ID_HQ_QH_SQS = 801303;
    public static final int PBPAGE_ID_HQ_QH_ZSS = 801304;
    public static final int PBPAGE_ID_HQ_QH_DSS = 801305;
    public static final int PBPAGE_ID_STOCK_DETAIL_QIHUO = 801306;
    public static final int PBPAGE_ID_STOCK_LANDSCAPE_DETAIL_QIHUO = 801307; // 期货横屏详情
    public static final int PBPAGE_ID_HQ_QH_NYZX = 801308;


    //期权界面
    public static final int PBPAGE_ID_HQ_OPTION = 801200;        // 期权
    public static final int PBPAGE_ID_HQ_OPTION_SX = 801201; //期权首席版
    public static final int PBPAGE_ID_HQ_OPTION_RCHY= 801202; //期权热持合约
    public static final int PBPAGE_ID_STOCK_DETAIL_QIQUAN= 801203; // 期权详情
    public static final int PBPAGE_ID_STOCK_LANDSCAPE_DETAIL_QIQUAN= 801204;  // 期权横屏详情

    //期货期权界面
    public static final int PBPAGE_ID_HQ_QHQQ_TX = 801310; //期权期货
    public static final int PBPAGE_ID_HQ_QHQQ_SX = 801311; //期权期货（首席版）
    public static final int PBPAGE_ID_HQ_QHQQ_RCHY= 801312; //期权期货（热持合约）
    public static final int PBPAGE_ID_STOCK_DETAIL_QHQQ= 801313; // 期权期货详情
    public static final int PBPAGE_ID_STOCK_LANDSCAPE_DETAIL_QHQQ= 801314; //期权期货横屏详情
   

    //国债期权界面
    public static final int PBPAGE_ID_HQ_GZQQ_TX = 801320; //国债期权
    public static final int PBPAGE_ID_HQ_GZQQ_SX = 801321; //国债期权（首席版）
    public static final int PBPAGE_ID_HQ_GZQQ_RCHY= 801322; //国债期权（热持合约）
    public static final int PBPAGE_ID_STOCK_DETAIL_GZQQ = 801323;  // 国债期权详情
    public static final int PBPAGE_ID_STOCK_LANDSCAPE_DETAIL_GZQQ=801324; // 国债期权横屏详情

    /**
     * Spot and gold use a shorter layout at offsets 0–3 (base, hot contracts, detail, landscape
     * detail): 801400–801403 and 801500–801503.
     */
    public static final int PBPAGE_ID_HQ_XH = 801400;        //现货
    public static final int PBPAGE_ID_HQ_XH_RCHY = 801401; //现货热持合约
    public static final int PBPAGE_ID_STOCK_DETAIL_XIANHUO = 801402; //现货详情
    public static final int PBPAGE_ID_STOCK_DETAIL_LANDSCAPE_DETAIL_XIANHUO= 801403; //现货横屏详情
    public static final int PBPAGE_ID_HQ_GJS = 801500;       //上海黄金
    public static final int PBPAGE_ID_HQ_GJS_RCHY=801501; //上海黄金热持合约
    public static final int PBPAGE_ID_STOCK_DETAIL_GJS=801502; //上海黄金详情
    public static final int PBPAGE_ID_STOCK_DETAIL_LANDSCAPE_DETAIL_GJS=801503; //上海黄金横屏详情

    public static final int PBPAGE_ID_HQ_BANK = 801800;      //银行

    public static final int PBPAGE_ID_HQ_MINE = 801600;          // 自选
    public static final int PBPAGE_ID_HQ_NEWS = 801900;          // 资讯

    /**
     * After the overseas detail pair, login and delayed-quote pages continue at 801704 and 801705.
     */
    public static final int PBPAGE_ID_HQ_WAIPAN = 801700;   //外盘
    public static final int PBPAGE_ID_HQ_WP_ALL = 801701;   //外盘
    public static final int PBPAGE_ID_STOCK_DETAIL_WAIPAN= 801702; // 外盘详情
    public static final int PBPAGE_ID_STOCK_LANDSCAPE_DETAIL_WAIPAN= 801703;  // 外盘横屏详情
    public static final int PBPAGE_ID_HQ_LOGIN=801704;   //外盘第一次输入密码的页面
    public static final int PBPAGE_ID_HQ_WAIPAN_DELAY =801705;  //外盘延时行情

    // 交易
    public static final int PBPAGE_ID_TRADE = 802000;           // 交易
    /**
     * Carries the same label as PBPAGE_ID_JY_SETTING (805006), but the values differ, so a check
     * against one id never matches the other.
     */
    public static final int PBPAGE_ID_TRADE_SETTINGS = 802001;  // 交易设置
    public static final int PBPAGE_ID_JY_ACCOUT_BIND = 805004;  // 绑定账户
    public static final int PBPAGE_ID_JY_SETTING = 805006;       // 交易设置
    public static final int PBPAGE_ID_SYS_SETTING = 805007;     // 系统设置
    /**
     * Declared among the trading ids, but 906000 and PBPAGE_ID_TOOL (909000) belong to the 90xxxx
     * range.
     */
    public static final int PBPAGE_ID_LICAI = 906000;           // 理财
    public static final int PBPAGE_ID_ACCOUNT_MANAGER = 805011;
    public static final int PBPAGE_ID_TOOL = 909000;            // 实用工具

    public static final int PBPAGE_ID_USER_CENTER = 905002;     // 用户中心

    // 客户交易
    public static final int PBPAGE_ID_REGISTER = 805005;        // 注册
    /**
     * Login-related ids form one unbroken run from 802002 to 802006.
     */
    public static final int PBPAGE_ID_TRADE_LOGIN = 802002;    // 交易登录
    public static final int PBPAGE_ID_TRADE_AUTOLOGIN = 802003;     // 交易自动登录
    public static final int PBPAGE_ID_TRADE_CHANGE_PWD = 802004;    // 交易改密
    public static final int PBPAGE_ID_TRADE_LOGIN_SUB = 802005;
    /**
     * 802340 and 802341 fall inside the 8023xx futures hundred even though they are declared with
     * the login ids.
     */
    public static final int PBPAGE_ID_TRADE_BIND_YJY_DIALOG = 802340;
    public static final int PBPAGE_ID_TRADE_BIND_YJY_PROGRESS = 802341;

    public static final int PBPAGE_ID_SYS_ADDRESS = 805008;
    public static final int PBPAGE_ID_QH_QQ_QUICK_SEARCH = 800017;
    public static final int PBPAGE_ID_TRADE_QUICK_TRADE = 802400;   // 快速交易
    public static final int PBPAGE_ID_TRADE_QUICK_TRADE_LOGIN = 802401;
    public static final int PBPAGE_ID_TRADE_FUND_DETAIL = 802010;
    public static final int PBPAGE_ID_TRADE_TRANSFER = 802020;

    public static final int PBPAGE_ID_TRADE_SMS_REGIS = 802006;
    public static final int PBPAGE_ID_CHANGE_PWD = 905010;          // 个人中心改密
    public static final int PBPAGE_ID_USER_AGREEMENT = 805022;      // 用户服务协议
    public static final int PBPAGE_ID_PRIVACY_POLICY = 805021;      // 隐私政策
    public static final int PBPAGE_ID_LOG_UPLOAD = 905012;          // 上传日志

    //资金查询
    public static final int PBPAGE_ID_TRADE_CASH = 802700;
    public static final int PBPAGE_ID_TRADE_CASH_CC = 902704;
    public static final int PBPAGE_ID_TRADE_CASH_CJ = 902703;
    public static final int PBPAGE_ID_TRADE_CASH_MORE = 902705;
    public static final int PBPAGE_ID_TRADE_CASH_WT = 902702;
    public static final int PBPAGE_ID_TRADE_CASH_XD = 802701;
    public static final int PBPAGE_ID_TRADE_CASH_ZJXZ = 902706;
    public static final int PBPAGE_ID_TRADE_CASH_CRJ = 902707;

   //其他专业版交易icon
    public static final int PBPAGE_ID_TRADE_HOMEPAGE =902000;       //全部   902开头
    public static final int PBPAGE_ID_TRADE_OPTION = 802200;        // 期权
   public static final int PBPAGE_ID_TRADE_OPTION_XD = 802201;
   public static final int PBPAGE_ID_TRADE_OPTION_WT = 902203;
   public static final int PBPAGE_ID_TRADE_OPTION_CJ = 902202;
   public static final int PBPAGE_ID_TRADE_OPTION_CC = 902206;
   public static final int PBPAGE_ID_TRADE_OPTION_MORE = 902205;
   public static final int PBPAGE_ID_TRADE_OPTION_XQ = 802204;
   public static final int PBPAGE_ID_TRADE_OPTION_SELECT = 802207;
   public static final int PBPAGE_ID_TRADE_OPTION_BDSD = 802208;
   public static final int PBPAGE_ID_TRADE_OPTION_ZDXQ = 802209;
   public static final int PBPAGE_ID_TRADE_OPTION_ZHCLBZJ_SH = 802212;
   public static final int PBPAGE_ID_TRADE_OPTION_ZHCLBZJ_SZ = 802213;
   public static final int PBPAGE_ID_TRADE_OPTION_YYZZ = 902210;
   public static final int PBPAGE_ID_TRADE_OPTION_ZJLS = 902211;
   public static final int PBPAGE_ID_TRADE_OPTION_MNKH = 902212;
   public static final int PBPAGE_ID_TRADE_OPTION_HBXQ =802214;


   /**
    * Across 802 and 902, the futures suffixes 301–320 each appear once (302–308 under 902, the
    * rest under 802), so the next unused futures suffix below 340 is 321.
    */
   public static final int PBPAGE_ID_TRADE_FUTURE = 802300;        // 期货
   public static final int PBPAGE_ID_TRADE_FUTURE_XD =802301 ; //下单
   public static final int PBPAGE_ID_TRADE_FUTURE_WT =902302; // 委托
   public static final int PBPAGE_ID_TRADE_FUTURE_CJ =902303; //成交
   public static final int PBPAGE_ID_TRADE_FUTURE_TJD =902304; //条件单
   public static final int PBPAGE_ID_TRADE_FUTURE_CC =902305; //持仓
   public static final int PBPAGE_ID_TRADE_FUTURE_MORE =902306; //更多
   public static final int PBPAGE_ID_TRADE_FUTURE_ZJXZ =902307;
   public static final int PBPAGE_ID_TRADE_FUTURE_YQZZ =902308; //银期转账
   /**
    * 802309 and PBPAGE_ID_TRADE_FUTURE_JSDTXT (802312) share a label but are distinct ids, and
    * SEPERATE_JSD_PAGEID is a third, separate value.
    */
   public static final int PBPAGE_ID_TRADE_FUTURE_JSDWEB =802309; //极速单
   public static final int PBPAGE_ID_TRADE_FUTURE_JSDTXT =802312; //极速单
   public static final int PBPAGE_ID_TRADE_FUTOPTN_XQ = 802310;// 期权行权
   public static final int PBPAGE_ID_TRADE_FUTOPTN_ZDC = 802311;



   /**
    * 802314–802320 continue the futures run, declared out of numeric order around 802313.
    */
   public static final int PBPAGE_ID_TRADE_FINGERPRING_BIND = 802314;
   public static final int PBPAGE_ID_TRADE_FINGER_OPEN = 802315;

   public static final int PBPAGE_ID_TRADE_QUICK_SEARCH =802313;
   //黄金版必需的交易界面
    public static final int PBPAGE_ID_TRADE_GOLD = 802600;       // 黄金版
    public static final int PBPAGE_ID_TRADE_GOLD_XD =802601 ; //黄金版仓单下单
    public static final int PBPAGE_ID_TRADE_GOLD_WT =902602; // 黄金版仓单委托
    public static final int PBPAGE_ID_TRADE_GOLD_CJ =902603; //黄金版仓单成交
    public static final int PBPAGE_ID_TRADE_GOLD_CC =902604; //黄金版仓单持仓
    public static final int PBPAGE_ID_TRADE_GOLD_MORE =902605; //黄金版更多
    public static final int PBPAGE_ID_TRADE_GOLD_KCCX =902606; //黄金版可出查询
    public static final int PBPAGE_ID_TRADE_GOLD_THSQ =902607;  //黄金版退货申请
    public static final int PBPAGE_ID_TRADE_GOLD_THCX =902608;  //黄金版退货查询
    public static final int PBPAGE_ID_TRADE_GOLD_LSCJ =902609; //历史成交
    public static final int PBPAGE_ID_TRADE_GOLD_JGSB =902610; //价格上报
    public static final int PBPAGE_ID_TRADE_GOLD_YGZZ =902611;
   public static final int PBPAGE_ID_TRADE_GOLD_YYZZ =902612; //银银转账
   public static final int PBPAGE_ID_TRADE_GOLD_LSWT =902613; //历史委托


   /**
    * Margin-trading entry pages take 802500–802507 and the rest take 902508–902513; 902509 is
    * declared before 902508.
    */
   public static final int PBPAGE_ID_TRADE_STOCK_RZRQ= 802500;       // 融资融券
    public static final int PBPAGE_ID_TRADE_STOCK_RZRQ_BUY =802501 ; //融资融券买入
    public static final int PBPAGE_ID_TRADE_STOCK_RZRQ_SELL =802502; // 融资融券卖出
    public static final int PBPAGE_ID_TRADE_STOCK_RZRQ_RZMR =802503; //融资买入
    public static final int PBPAGE_ID_TRADE_STOCK_RZRQ_MQHQ =802504; //买券还券
    public static final int PBPAGE_ID_TRADE_STOCK_RZRQ_RQMC =802505; //融券卖出
    public static final int PBPAGE_ID_TRADE_STOCK_RZRQ_MQHK =802506; //卖券还款
    public static final int PBPAGE_ID_TRADE_STOCK_RZRQ_XQHQ =802507;  //现券还券
    public static final int PBPAGE_ID_TRADE_STOCK_RZRQ_WT =902509;  //委托
    public static final int PBPAGE_ID_TRADE_STOCK_RZRQ_XJHK =902508; //融资融券现金还款
    public static final int PBPAGE_ID_TRADE_STOCK_RZRQ_CC =902510; //持仓
    public static final int PBPAGE_ID_TRADE_STOCK_RZRQ_MORE =902511;
    public static final int PBPAGE_ID_TRADE_STOCK_RZRQ_CJ =902512;
    public static final int PBPAGE_ID_TRADE_STOCK_RZRQ_DBPHZ =902513;

    //股票专业版
    public static final int PBPAGE_ID_TRADE_STOCK=802100;//股票专业版股票
    public static final int PBPAGE_ID_TRADE_STOCK_BUY=802101;//股票专业版股票买入
    public static final int PBPAGE_ID_TRADE_STOCK_SELL=802102;// 股票专业版股票卖出
    public static final int PBPAGE_ID_TRADE_STOCK_WT =902103; // 委托
    public static final int PBPAGE_ID_TRADE_STOCK_CC =902104; // 持仓
    public static final int PBPAGE_ID_TRADE_STOCK_CJ = 902106;//成交
    public static final int PBPAGE_ID_TRADE_STOCK_XGSG = 802150;//新股申购
    public static final int PBPAGE_ID_TRADE_STOCK_XGSG_SGSG = 802151;//申购数量确认
    public static final int PBPAGE_ID_TRADE_STOCK_GZNHG = 802152;//国债正逆回购 
    public static final int PBPAGE_ID_TRADE_STOCK_MORE = 902105;//其他页面
    public static final int PBPAGE_ID_TRADE_STOCK_YZZZ = 902107;//银证转账


    //外盘版专业版
    public static final int PBPAGE_ID_TRADE_WAIPAN=802800;    //外盘
    public static final int PBPAGE_ID_TRADE_WAIPAN_XD=802801;    //下单
    public static final int PBPAGE_ID_TRADE_WAIPAN_WT=802802;    //委托
    public static final int PBPAGE_ID_TRADE_WAIPAN_CJ=802803;    //成交
    public static final int PBPAGE_ID_TRADE_WAIPAN_CC=802804;    //持仓
    public static final int PBPAGE_ID_TRADE_WAIPAN_ZJXZ=902806;
    public static final int PBPAGE_ID_TRADE_WAIPAN_MORE=902805;    //更多

    //极速单(期货)--新增批量下单
    public static final int PBPAGE_ID_TRADE_ZS_ORDER = 802320;  //极速单(期货)--新增批量下单
    /**
     * 802318 and 802319 sit just below PBPAGE_ID_TRADE_ZS_ORDER (802320), the highest id in the
     * futures run.
     */
    public static final int PBPAGE_ID_TRADE_ZSZY_ADD = 802318;  //止盈止损添加止盈止损界面
    public static final int PBPAGE_ID_TRADE_ZSZY_LIST = 802319; //止盈止损列表界面

   //条件单相关界面
    public static final int PBPAGE_ID_TRADE_CONDITION_ADD = 802316; //添加条件单界面
   public static final int PBPAGE_ID_TRADE_CONDITION_LIST = 802317; //条件单列表页

    public static final int PBPAGE_ID_SYSTEM_BROWSER = 900003;      //系统浏览器

    public static final int PBPAGE_ID_STATE_H5 = 900014;

    /**
     * News ids run from 904000 to 904003, while 907000 is alone in its band.
     */
    public static final int PBPAGE_ID_FAXIAN = 907000;
    public static final int PBPAGE_ID_NEWS_LIST = 904000;
    public static final int PBPAGE_ID_NEWS_CJRL = 904001;
    public static final int PBPAGE_ID_NEWS_DETAIL = 904002;
    public static final int PBPAGE_ID_NEWS_HOME = 904003;
    public static final int PBPAGE_ID_EXIT_SDK = 600000;
    /**
     * 804001 is the only id in the 804xxx band.
     */
    public static final int PBPAGE_ID_RING_SELECTION = 804001; // 铃声选择
    public static final int PBPAGE_ID_MINE = 805001; // 我的界面
    /**
     * The back id is distinct from its page (805001), just as PBPAGE_ID_SELFSTOCK_BACK (803002)
     * differs from PBPAGE_ID_SELFSTOCK (803000).
     */
    public static final int PBPAGE_ID_MINE_BACK = 805013;


    /**
     * 极速单分隔页ID
     */
    public static int SEPERATE_JSD_PAGEID = 19999;

}
