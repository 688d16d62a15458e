/*
 * Connects the game-center framework to this channel. Initalize stores the ChannelStoreManager and
 * builds a PaymentController and a SocialLinker, and most other methods hand work to those three
 * objects. The manager reference is the shared state every accessor reads, so Initalize has to run
 * before getCurrentActivity, getIntent, isSandboxEnabled or SetEnvironment, which all dereference
 * it or the controller. Lifecycle hooks mostly only log, and the Back key quits the application.
 * openHPLink sorts a URL by scheme into a download prompt, a plain browser open, or a WeChat
 * mini-program launch.
 */
package com.brineria.channel_pujia8;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.brineria.channel_pujia8.social.SocialLinker;
import com.brineria.gameworks_payment_java.BaseGameCenterChannel;
import com.brineria.gameworks_payment_java.ChannelStoreManager;
import com.brineria.gameworks_payment_java.payment.BasePaymentController;
import com.brineria.gameworks_payment_java.utility.GLog;
import com.brineria.gwjniutils.gwcoreutils.GWCoreUtils;

public class ChannelSDK_pujia8 extends BaseGameCenterChannel {
    //region 属性/字段
    public static final String DEBUG_TAG = "ChannelSDK_pujia8";

    //region SDK脚本
    //region  保存来自GameCenter的引用
    private ChannelStoreManager parentStoreManager;  //GameCenter主类指针
    /**
     * Activity the SocialLinker was built against; openHPLink compares it with the current one to
     * decide when to rebuild the linker.
     */
    private Activity mActivity; //当前栈顶的Activity

    Context mApplicationContext;   // ApplicationContext
    //endregion

    //region  功能模块类
    private PaymentController mPaymentController;
    private SocialLinker mSocialLinker;
    //endregion

    //region  内部工具属性

    boolean isInitalized=false;
    //endregion

    //endregion

    //endregion

    //region 方法

    //region Public接口: SDK管理类/功能部件公开接口

    @Override
    public void onApplicationCreate(Application application) {
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }


    @Override
    public void Initalize(ChannelStoreManager parentStoreManager) {
        // Repeat calls return here, so only the first call sets the manager, controller and
        // linker.
        if (isInitalized) {
            return;
        }
        GLog.Log(DEBUG_TAG, "Initalize " + DEBUG_TAG);
        isInitalized = true;
        // Must be assigned before the next line, because getCurrentActivity reads the activity
        // through this manager.
        this.parentStoreManager=parentStoreManager;
        mActivity = getCurrentActivity();
        mApplicationContext = getCurrentActivity().getApplicationContext();    //用来储存ApplicationContext以确保在Activity之外的情形可以进行商店功能的使用

        mPaymentController = new PaymentController(this);
        GLog.Log(DEBUG_TAG, "init PaymentController");

        // The linker reads its config file through getPaymentController().getActivity(), so the
        // controller is created before it.
        mSocialLinker = new SocialLinker();
        mSocialLinker.initialize(this);
    }

    @Override
    public void onDestroy() {
        GLog.Log(DEBUG_TAG, "onDestroy()");
        // mPaymentController is still null if neither Initalize nor getPaymentController ever ran;
        // the catch keeps that exception, or one from dispose, inside the lifecycle callback.
        try {
            mPaymentController.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        GLog.Log(DEBUG_TAG, "onPause()");
    }

    @Override
    public void onResume() {
        GLog.Log(DEBUG_TAG, "onResume()");
    }


    @Override
    public void onStop() {

        GLog.Log(DEBUG_TAG, "onStop()");
    }

    @Override
    public void onStart() {
        GLog.Log(DEBUG_TAG, "onStart()");
    }


    @Override
    public void onNewIntent(Intent data) {
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        boolean handled = false;
        // Back never reaches the activity's default handling: it quits the whole application and
        // reports the key as consumed, while every other key returns false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                GWCoreUtils.execApplicationQuit();
                handled = true;
                break;
            }
        }

        return handled;
    }


    @Override
    public void SetEnvironment() {
        // Needs a controller already created by Initalize or getPaymentController; otherwise this
        // dereference throws a NullPointerException.
        mPaymentController.SetEnvironment();
    }

    //endregion


    //region 功能: 获取调用自SDK的接口
    @Override
    public BasePaymentController getPaymentController() {
        // Creates the controller on demand so callers that come before Initalize still get one;
        // Initalize later replaces it with a new instance unconditionally.
        if (mPaymentController == null) {
            mPaymentController = new PaymentController(this);
        }
        return mPaymentController;
    }

    @Override
    public Activity getCurrentActivity() {
        // The check only logs; with parentStoreManager still null, the following call throws a
        // NullPointerException, so callers need Initalize first.
        if (!isInitalized) {
            GLog.LogError("[Error] ChannelStoreManager is not initialized , can't get CurrentActivity");
        }
        return parentStoreManager.getCurrentActivity();
    }

    @Override
    public Intent getIntent() {
        // Returns null rather than throwing when the manager currently has no activity.
        if (parentStoreManager.getCurrentActivity() != null) {
            return parentStoreManager.getCurrentActivity().getIntent();
        }
        return null;
    }

    @Override
    public boolean isSandboxEnabled() {
        return parentStoreManager.isSandboxEnabled();
    }

    @Override
    public ChannelStoreManager getStoreManager() {
        return parentStoreManager;
    }

    @Override
    public String getChannelVersion() {
        return "0.1";
    }

    @Override
    public String getChannelName() {
        return "pujia8";
    }

    //endregion


    //region 功能: 打开HP相关链接
    /**
     * HP即Home Page的缩写，该接口为通用的打开链接的接口，支持http/https、market及微信小程序链接
     *
     * @param url 要打开的链接
     */
    @Override
    public void openHPLink(String url) {
        // A recreated activity gets a linker of its own, so links never open from a destroyed one.
        if (mSocialLinker == null || mActivity != getCurrentActivity()) {
            mActivity = getCurrentActivity();
            mSocialLinker = new SocialLinker();
            mSocialLinker.initialize(this);
        }
        if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://") || url.toLowerCase().endsWith(".apk")) {
            //是http地址或应用下载形式
            GLog.Log("[openHPLink] Http Link" + url);
            mSocialLinker.showDownloadApp(url);
        } else
            //是market地址或http地址
            if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://") || url.toLowerCase().startsWith("market://")) {
                GLog.Log("[openHPLink] Http Link" + url);
                //直接打开
                mSocialLinker.showHttpUrl(url);
            } else
                //是微信小程序
                if (url.toLowerCase().startsWith("weixin://")) {// 如：weixin://mpWeixin/gh_xxxxx/?参数
                    GLog.Log("[openHPLink] Special Weixin Link" + url);
                    //取"weixin://mpWeixin/"之后的一段作为小程序ID
                    String[] pathSegments = url.substring(9).split("/");
                    mSocialLinker.showWxMiniApp(pathSegments[1]);
                } else {
                    // Any other scheme is only logged; nothing opens.
                    GLog.LogError("[openHPLink] 错误的url, 无法解析。"+url);
                }
    }
    //endregion
}
