/*
 * Implements the payment controller this channel gives the game, with no real store behind it.
 * Purchases are reported back as completed at once, and price-table and restore requests always
 * resolve through their fail path with an empty JSON object. Results reach the game only through
 * the IPaymentCallback stored by Initalize. That call must therefore come before GetPriceTable,
 * which dereferences the callback directly, while the Send methods log an error when it is
 * missing. The request methods run their callbacks synchronously on the caller's thread.
 */
package com.brineria.channel_pujia8;

import android.app.Activity;
import android.content.Intent;

import com.brineria.gameworks_payment_java.BaseGameCenterChannel;
import com.brineria.gameworks_payment_java.IPaymentCallback;
import com.brineria.gameworks_payment_java.payment.BasePaymentController;
import com.brineria.gameworks_payment_java.payment.INetworkEventCallback;
import com.brineria.gameworks_payment_java.utility.GLog;
import com.brineria.gameworks_payment_java.utility.Utility;

import java.util.HashMap;
import java.util.Map;

public class PaymentController extends BasePaymentController {
    //region 属性/字段
    //region Const Value
    public static String[] permissionsREAD = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Static, so every instance shares it: once any controller has run Initalize, later instances
     * skip it and keep a null mGameCallback.
     */
    private static boolean isInit = false;
    //endregion

    //region IAP需要的字段 ，可能有所不同
    private IPaymentCallback mGameCallback;

    //endregion

    //region 其他依赖对象
    private String mCurrentPurchaseID = "";    //当前被购买/请求购买的商品ID
    private Activity mActivity;   //当前栈顶的Activity

    /**
     * Set by SendRequestPurchase to the product ID it receives, not to an order number issued
     * elsewhere.
     */
    private String mCurrentTradeNo = ""; // 当前订单号

    /**
     * The literal "{}" doubles as the empty-cache marker that GetPriceTable tests.
     */
    String _cachedpriceTable = "{}"; // 缓存的价格表
    //endregion

    //endregion

    //region 初始化

    public PaymentController(BaseGameCenterChannel parent) {
        super(parent);
    }

    //endregion

    //region 方法

    //region 获取调用自游戏的接口
    @Override
    public void GetPriceTable() {
        // RequestPriceTable always fails, so the cache stays "{}" and every call requests again
        // and answers the game with "{}".
        if (_cachedpriceTable.equals("{}")) {
            RequestPriceTable(new INetworkEventCallback() {

                @Override
                public void OnSuccess(Map<String, String> result) {
                    // Only a successful request fills the cache; after that, later calls answer
                    // from it without requesting.
                    _cachedpriceTable = result.get("result");
                    mGameCallback.OnPriceGetCallback(_cachedpriceTable);
                }

                @Override
                public void OnFail(Map<String, String> result) {
                    mGameCallback.OnPriceGetCallback("{}");
                }
            });
        } else {
            mGameCallback.OnPriceGetCallback(_cachedpriceTable);
        }
    }
    //endregion

    //region 功能：IAP相关
    @Override
    public void Initalize(IPaymentCallback callbackInstance) {
        if (isInit) {
            return;
        }
        isInit = true;
        mGameCallback = callbackInstance;
        // getActivity reads through the channel's store manager, so the channel must be
        // initialized before this controller.
        mActivity = getActivity();
    }

    @Override
    public void PurchaseItem(String productID, String orderID, String completionInfo, boolean isLockedIAPPage) {
        // The order ID, completion info and page flag are ignored; the purchase goes straight back
        // through SendProcessPurchase with status "9000" and an empty item list.
        mCurrentPurchaseID = productID;
        SendProcessPurchase(productID, "9000", "");
    }
    // endregion

    //region 发消息给游戏

    @Override
    public void WxpayActivityonCreate(Activity activity, Intent paramBundle) {

    }

    @Override
    public void WxpayActivityonNewIntent(Intent paramIntent) {

    }

    @Override
    public void WxpayActivityononResp() {

    }

    @Override
    public void WxpayActivityonReq() {

    }

    @Override
    public String GetFakeDeviceCRC() {
        return Utility.GetFakeDeviceCRC();
    }

    @Override
    public void SendProcessPurchase(String productId, String status, String itemList) {
        // Example: product gem_10, status 9000 and an empty itemList give "gem_10,9000,,", so the
        // message always ends in a comma.
        String msg = productId + "," + status + "," + itemList + ",";
        if (msg == null) {
            msg = "";
        }
        if (mGameCallback != null) {
            mGameCallback.OnProcessPurchaseCallback(msg);
        } else {
            GLog.LogError("PaymentController", "IPaymentCallback is null, can't execute OnProcessPurchaseCallback");
        }
    }

    @Override
    public void SendPurchaseFailed(String productId, String des) {
        // Example: product gem_10 and description cancelled give "gem_10,cancelled", with no
        // trailing comma, unlike the purchase message.
        String msg = productId + "," + des;
        if (msg == null) {
            msg = "";
        }
        if (mGameCallback != null) {
            mGameCallback.OnPurchaseFailedCallback(msg);
        } else {
            GLog.LogError("PaymentController", "IPaymentCallback is null, can't execute OnPurchaseFailedCallback");
        }
    }

    @Override
    public void SendRequestPurchase(String productId, String sku, String price, String extra) {
        // The product ID is stored as the current trade number, and getCurrentTradeNo returns it
        // afterwards.
        setCurrentTradeNo(productId);
        String msg = productId + "," + sku + "," + price + "," + extra;
        if (mGameCallback != null) {
            mGameCallback.OnRequestPurchaseCallback(msg);
        } else {
            GLog.LogError("PaymentController", "IPaymentCallback is null, can't execute OnRequestPurchaseCallback");
        }
    }

    @Override
    public void SendRestore(String jsonList) {//恢复成功
        if (mGameCallback != null) {
            mGameCallback.OnRestoreCallback(jsonList);
        } else {
            GLog.LogError("PaymentController", "IPaymentCallback is null, can't execute OnRestoreCallback");
        }
    }
    //endregion

    //region 获取可购买商品列表

    @Override
    protected void RequestPriceTable(INetworkEventCallback callBack) {
        // Always fails synchronously with result "{}"; the double-brace form fills an anonymous
        // HashMap subclass in its instance initializer.
        callBack.OnFail(new HashMap<String, String>() {{
            put("result", "{}");
        }});
    }
    //endregion

    //region 获取可恢复商品列表

    @Override
    protected void RequestNonConsumablesTable(INetworkEventCallback callBack) {
        // Like the price table, this always fails, so the restore flow only ever takes its fail
        // path.
        callBack.OnFail(new HashMap<String, String>() {{
            put("result", "{}");
        }});
    }
    //endregion

    public boolean isIAPAvailable() {
        return true;
    }

    //region 功能：恢复购买
    @Override
    public void RestorePurchase() {
        // Because the request always fails, the game always receives "{}" through
        // OnRestoreCallback.
        RequestNonConsumablesTable(new INetworkEventCallback() {
            @Override
            public void OnSuccess(Map<String, String> result) {
                SendRestore(result.get("result"));
            }

            @Override
            public void OnFail(Map<String, String> result) {
                SendRestore("{}");
            }
        });
    }
    //endregion
    //endregion

    //region 抽象方法重写
    @Override
    public void SetEnvironment() {
        GLog.Log("channel_nullsdk::PaymentController::SetEnvironment()");
    }


    /**
     * Called from the channel's onDestroy; this controller holds nothing to release.
     */
    public void dispose() {

    }

    @Override
    public Activity getActivity() {
        // Looks up the activity on every call, so it follows activity recreation, unlike the
        // mActivity copy stored by Initalize.
        return getGameCenter().getCurrentActivity();
    }

    /**
     * IPaymentBase接口提供
     *
     * @return 当前被购买的商品ID
     */
    @Override
    public String getCurrentPurchaseID() {
        // Holds the productID of the last PurchaseItem call, or an empty string before the first
        // one.
        return mCurrentPurchaseID;
    }

    public String getCurrentTradeNo() {
        return mCurrentTradeNo;
    }

    public void setCurrentTradeNo(String currentorderid){
        mCurrentTradeNo = currentorderid;
    }

    //endregion
}
