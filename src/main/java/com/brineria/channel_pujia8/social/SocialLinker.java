/*
 * Opens channel-side links for the SDK: browser views through ACTION_VIEW, a download confirmation
 * dialog, and WeChat mini-program launches through the WeChat open SDK. initialize must run first.
 * It captures the channel's current activity, which every later launch uses, and reads the WeChat
 * app ID from the gamepayConf.json asset. Every WeChat path checks the config and the installed
 * client, and on any shortfall it opens the default home page in a browser instead.
 */
package com.brineria.channel_pujia8.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.brineria.channel_pujia8.data.QAndroidConfigFile;
import com.brineria.gameworks_payment_java.BaseGameCenterChannel;
import com.brineria.gameworks_payment_java.utility.GLog;
import com.brineria.gameworks_payment_java.utility.Utility;
import com.brineria.gwjniutils.gwcoreutils.ui.MaterialDialog;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/*
 * SDK内部使用的跳转渠道侧社交相关功能的实现
 */
public class SocialLinker {
    //region 外部常量
    //默认主页链接
    private static final String CFG_DEFAULT_HTTP = "https://www.pujia8.com/";
    //游戏配置文件
    private static final String CFG_NAME = "gamepayConf.json";
    //微信小程序ID, 微信小程序这里使用gh开头，实际上为公众号ID
    private static final String CFG_WX_MINIAPP_ID = "gh_000000000000";
    //endregion

    //region 内部依赖对象
    //初始化状态
    private boolean isInitialized = false;

    //SDK引用
    private BaseGameCenterChannel mGameCenter;

    //当前Activity
    private Activity mActivity;

    //微信支付配置信息
    private QAndroidConfigFile mPayInfo;
    //endregion

    //region 功能方法
    // 检测微信是否可用
    private boolean isWXAppInstalledAndSupported() {
        // An uninitialized linker, a missing config or a missing controller all report WeChat as
        // unusable, so callers fall back to the browser.
        if (!isInitialized) {
            return false;
        }
        //获取配置,确保微信组件可用
        if (mPayInfo == null || mGameCenter == null || mGameCenter.getPaymentController() == null) {
            return false;
        }

        try {
            // 创建IWXAPI的实例
            String appId = mPayInfo.WXPAY_APP_ID + "";
            IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, appId);
            msgApi.registerApp(appId);
            // 判断手机是否有微信客户端以及微信版本是否支持调起支付
            return msgApi.isWXAppInstalled() && msgApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        } catch (Exception e) {
            // Any exception from the WeChat SDK counts as unsupported instead of propagating.
            return false;
        }
    }

    /*
    * 读取配置文件进行初始化
    * */
    public void initialize(BaseGameCenterChannel gameCenter) {
        // Because of this guard, the first call fixes the activity and config; a new activity
        // needs a new SocialLinker.
        if (isInitialized) {
            return;
        }
        mGameCenter = gameCenter;
        mActivity = mGameCenter.getCurrentActivity();
        try {
            // The asset is read through the payment controller's activity, so the channel must
            // already be initialized.
            mPayInfo = Utility.JsonDeserialize(Utility.ReadTextFileFromAssets(mGameCenter.getPaymentController().getActivity(),
                    CFG_NAME), QAndroidConfigFile.class);
            GLog.Log(String.format("Got Wxpay APP ID:%s; Wxpay Channel ID:%s", mPayInfo.WXPAY_APP_ID, mPayInfo.SUB_CHANNEL_ID));
        } catch (Exception e) {
            GLog.Log("Error: " + CFG_NAME + " serilization failed");
            e.printStackTrace();
            // A missing or unparsable file leaves mPayInfo null, yet the linker still counts as
            // initialized, and WeChat launches then go to the default page.
            mPayInfo = null;
        }
        isInitialized = true;
    }
    //endregion

    //region 功能：
    //显示下载应用对话框
    public void showDownloadApp(final String url) {
        // MaterialDialog is built and shown on the UI thread, so callers may invoke this from any
        // thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final MaterialDialog dialog = new MaterialDialog(mActivity);
                dialog.setTitle("应用提示")
                        .setMessage("要下载这个应用程序吗？\n ")
                        .setPositiveButton("下载", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Confirming hands the same URL to showHttpUrl, while closing or
                                // tapping outside only dismisses the dialog.
                                showHttpUrl(url);
                            }
                        })
                        .setNegativeButton("关闭", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    }

    public void showHttpUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException, and
        // nothing here catches it.
        mActivity.startActivity(intent);
    }

    public void showWxMiniApp(String wxMiniAppId) {
        GLog.Log("[showWxMiniApp] 获取小程序miniapp id: " + wxMiniAppId);
        //如果传入错误的参数，则使用默认的gh_xxxxx作为跳转目标
        if (TextUtils.isEmpty(wxMiniAppId)) {
            // Null and empty IDs both fall back to the default ID.
            wxMiniAppId = CFG_WX_MINIAPP_ID;
        }
        if (!isInitialized) {
            GLog.LogError("SocialLinker未初始化");
            // Without initialize there is no WeChat config, so the default home page opens
            // instead.
            showHttpUrl(CFG_DEFAULT_HTTP);
            return;
        }
        //获取配置,确保微信组件可用
        if (mPayInfo != null && mGameCenter != null && mGameCenter.getPaymentController() != null) {

            // This check repeats the conditions above and adds the client-installed and version
            // test.
            if (isWXAppInstalledAndSupported()) {
                // 通过WXAPIFactory工厂，获取IWXAPI的实例
                String appId = mPayInfo.WXPAY_APP_ID + "";
                GLog.Log(String.format("[SocialLinker]当前微信应用ID: %s, 小程序原始ID: %s，开始跳转！",appId,wxMiniAppId));

                // A fresh API instance is created for each launch; the registerApp call made
                // during the check is not repeated here.
                IWXAPI api = WXAPIFactory.createWXAPI(mActivity, appId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = wxMiniAppId; // 填小程序原始id
                // Always targets the released mini-program.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);   //拉取小程序页面
            } else {
                GLog.LogError("[SocialLinker]设备内未找到微信或者微信版本不支持,将跳转到默认页面");
                showHttpUrl(CFG_DEFAULT_HTTP);
            }
            return;
        } else {
            GLog.LogError("[SocialLinker]微信组件未初始化或未找到配置文件");
            showHttpUrl(CFG_DEFAULT_HTTP);
            return;
        }
    }
    //endregion
}
