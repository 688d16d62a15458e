/*
 * Base of every channel's controller. It implements both the game-facing request side and the
 * store-facing result side, keeps the channel it belongs to, and leaves pricing, the Wxpay
 * activity hooks and purchase state to subclasses.
 */
package com.brineria.gameworks_payment_java.payment;

import android.app.Activity;
import android.content.Intent;

import com.brineria.gameworks_payment_java.BaseGameCenterChannel;
import com.brineria.gameworks_payment_java.IPaymentRequest;
import com.brineria.gameworks_payment_java.IStoreCallback;
import com.brineria.gameworks_payment_java.utility.GLog;

/**
 * A channel's payment controller: takes the game's requests and sends the store's answers back.
 */
public abstract class BasePaymentController implements IPaymentRequest, IStoreCallback {
    /**
     * Set once in the constructor; SaveInventory uses it to put the channel name in its log line.
     */
    private final BaseGameCenterChannel gameCenter;

    public BasePaymentController(BaseGameCenterChannel gameCenter) {
        this.gameCenter = gameCenter;
    }

    public BaseGameCenterChannel getGameCenter() {
        return gameCenter;
    }

    /**
     * Channels that keep no inventory of their own have nothing to save.
     */
    @Override
    public void SaveInventory() {
        GLog.Log("SaveInventory: " + gameCenter.getChannelName() + " keeps no inventory");
    }

    public abstract void GetPriceTable();

    public abstract void WxpayActivityonCreate(Activity activity, Intent intent);

    public abstract void WxpayActivityonNewIntent(Intent intent);

    public abstract void WxpayActivityononResp();

    public abstract void WxpayActivityonReq();

    /**
     * Takes an INetworkEventCallback, whose OnSuccess and OnFail each carry a string map.
     */
    protected abstract void RequestPriceTable(INetworkEventCallback callBack);

    protected abstract void RequestNonConsumablesTable(INetworkEventCallback callBack);

    public abstract Activity getActivity();

    public abstract String getCurrentPurchaseID();
}
