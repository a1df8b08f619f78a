/*
 * Contract for the startup sequence. It defines the task names, the action and state enums, and
 * the dialog kinds shared by the startup tasks, and the methods a controller implementation offers
 * to drive and query the sequence.
 */
package com.galrero.pbkit.startup;

import android.content.Context;

public interface PbStartupController {

    /**
     * Task ids passed to onTaskFinish; the tasks shown use ConfigCenter, BatchDownload and
     * Upgrade.
     */
    String PB_TASK_WELCOME = "Welcome";
    String PB_TASK_APPINIT = "AppInit";
    String PB_TASK_PRIVACY_POLICY = "PrivacyPolicy";
    String PB_TASK_PERMISSION_REQ = "PermissionReq";
    String PB_TASK_CONFIGCENTER = "ConfigCenter";
    String PB_TASK_BATCH_DOWNLOAD = "BatchDownload";
    String PB_TASK_HOME_DECORATE = "HomeDecorate";
    String PB_TASK_UPGRADE = "Upgrade";
    String PB_TASK_REGISTER = "Register";
    String PB_TASK_HQ = "HQ";

    /**
     * Each constant carries an explicit int, numbered 0 to 18 in declaration order, which getValue
     * returns.
     */
    public enum STARTUP_ACTION {

        PB_APP_RES_INIT(0),                   //APP本地资源加载

        PB_ANDROID_PERMISSION_REQ(1),         //申请Andriod权限

        PB_CONFIG_CENTER(2),                  //配置中心检查

        PB_BATCH_DOWNLOAD(3),                 //本地资源下载

        PB_HOMEPAGER_DECORATION(4),           //HomePager 页面初始化

        PB_UPGRADE_START(5),                  //资源升级启动

        PB_UPGRADE_RES_IGNORE(6),             //设置资源升级忽略

        PB_UPGRADE_RES_CONFIRM(7),            //确认更新资源升级

        PB_APK_UPGRADE_UNFORCE_CANCEL(8),     //取消非强制APK升级

        PB_APK_UPGRADE_UNFORCE_CONFIRM(9),    //确认非强制升级

        PB_APK_UPGRADE_FORCE_CONFIRM(10),     //确认强制APK升级

        PB_UPGRADE_FINISH(11),                //升级完成

        PB_REGISTER_PREPARE(12),              //弹出注册界面

        PB_REGISTER(13),                      //用户注册

        PB_HQ_LOGIN(14),                      //行情登录

        PB_HQ_DATA_REQ(15),                   //行情请求数据

        PB_APP_FIRST_LAUNCH_GUIDE(16),        //APP第一次启动引导

        PB_APP_PRIVACY_POLICY(17),            //APP隐私政策启动

        PB_STARTUP_FINISH(18);                //所有启动流程完成

        private final int value;

        STARTUP_ACTION(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Each state carries the label getName returns; the resource update labels differ only in
     * their trailing dots, from one to five.
     */
    public enum STARTUP_STATE {

        START_PRECHECK_JGLIST("正在检查资源..."),      //请求极光指令

        START_INIT("正在检查资源更新..."),                    //初始化应用

        START_UPGRADE_CONFIGCENTER("资源下载更新."),         //升级配置中心

        START_UPGRADE_CONFIGCENTER_FINISH("资源下载更新.."),     //升级配置中心结束

        START_UPGRADE_BATCH("资源下载更新..."),              //资源下载

        START_UPGRADE_BATCH_FINISH("资源下载更新...."),      //资源下载结束

        START_UPGRADE("资源下载更新....."),                 //升级检查

        START_REGISTER("正在认证账号..."),                 //注册账号

        START_HQ_BEGIN("开始行情登录..."),                   //请求CodeTable

        START_HQS_COM_CONNECTING("正在连接行情服务器..."), //连接HQS

        START_HQS_COM_CONNECT("正在下载市场信息..."),      //请求市场信息

        START_HQS_COM_MKTREADY("市场信息就绪..."),          //市场信息就绪

        START_HQS_COM_CODEREADY("正在下载码表..."),         //请求码表

        START_HQS_COM_SRVREADY("正在加载页面..."),         //标记服务完成

        START_APP_LAUNCH("程序正在启动...");               //开始进行主页面接口初始化

        private final String label;

        STARTUP_STATE(String label) {
            this.label = label;
        }

        public String getName() {
            return label;
        }
    }

    /**
     * Each constant is a dialog kind the controller can raise, and its comment lists the choices
     * it offers.
     */
    public enum Dialog {
        RES_UPGRADE_DIALOG,                 //资源更新对话框弹框 有确定和忽略选择
        APK_UPGRADE_UNFORCE_DIALOG,         //apk非强制升级对话框弹窗 有确定更新及暂时不升级 选择
        APK_UPGRADE_FORCE_DIALOG            //apk强制升级对话框弹 有 确定更新关闭APP 选择
    }

    void init(PbStartupUIListener listener, Context context);
    void configStartupTaskAndStart(boolean needUpdateJGlist);
    STARTUP_ACTION getCurrentStartupAction();
    void setCurrentStartupAction(STARTUP_ACTION action);
    /**
     * Takes the action to handle, an int choice and a boolean flag.
     */
    void handleAction(STARTUP_ACTION startAction, int actionSelect, boolean extra);
    /**
     * Returns a boolean for the back-key press.
     */
    boolean onBackPressed();
}
