/*
 * Thin deprecated wrapper that hands every payment call to the payment controller returned by
 * ChannelStoreManager.GetInstance().GetPaymentController(). One shared instance is obtained
 * through GetInstance. Methods named Request... or On...Callback forward to the matching Send...
 * method, which then calls the controller. The two-argument Initalize also records the current
 * activity in Elysium before the controller is initialized.
 */
package com.brineria.gameworks_payment_java.unity;

import android.app.Activity;
import android.app.Fragment;
import android.util.Log;

import com.brineria.gameworks_payment_java.ChannelStoreManager;
import com.brineria.gameworks_payment_java.Elysium;
import com.brineria.gameworks_payment_java.IPaymentCallback;
import com.brineria.gameworks_payment_java.IPaymentRequest;
import com.brineria.gameworks_payment_java.IStoreCallback;

/**
 * @deprecated 兼容封装，后续项目不应再使用
 *
 */

@Deprecated
public class GameworkPaymentMgr extends Fragment implements IStoreCallback, IPaymentRequest {


    /**
     * Shared instance, built on the first GetInstance call and then reused; nothing here clears
     * it.
     */
    private static GameworkPaymentMgr Instance;
    public static GameworkPaymentMgr GetInstance()
    {
        // The first call creates and logs the instance; later calls return that same object.
        if(Instance == null) {
            Instance = new GameworkPaymentMgr();
            Log.d("GameworkPaymentMgr", "init Instance");
        }
        return Instance;
    }
    @Deprecated
    @Override
    public String GetFakeDeviceCRC()
    {
        // The controller is looked up again on each call, not cached, so each method uses whatever
        // controller the manager returns at that moment.
        return ChannelStoreManager.GetInstance().GetPaymentController().GetFakeDeviceCRC();
    }

    /**
     * Sets Elysium.CurrentActivity before initializing the controller, so the activity is already
     * set when the controller's Initalize runs; the one-argument overload leaves it as it was.
     */
    public void Initalize(Activity activity, IPaymentCallback callback)
    {
        Elysium.CurrentActivity = activity;
        ChannelStoreManager.GetInstance().GetPaymentController().Initalize(callback);
    }

    @Deprecated
    @Override
    public void Initalize(IPaymentCallback callback)
    {
        ChannelStoreManager.GetInstance().GetPaymentController().Initalize(callback);
    }
    @Deprecated
    @Override
    public void  PurchaseItem(String productID, String packageName, String token, boolean consume)
    {
        ChannelStoreManager.GetInstance().GetPaymentController().PurchaseItem(productID,packageName,token,consume);
    }
    /**
     * Alias that passes its four arguments unchanged to SendRequestPurchase.
     */
    public void RequestPurchase(String storeId, String productId, String  jsonData, String sign)
    {
        SendRequestPurchase(storeId,  productId, jsonData, sign);
    }
    @Deprecated
    @Override
    public void SendRequestPurchase(String storeId, String productId, String jsonData, String sign)
    {
        ChannelStoreManager.GetInstance().GetPaymentController().SendRequestPurchase(storeId,  productId, jsonData, sign);
    }
    @Deprecated
    @Override
    public void SendProcessPurchase(String uuid, String transactionId, String receipt)
    {
        ChannelStoreManager.GetInstance().GetPaymentController().SendProcessPurchase(uuid,  transactionId, receipt);
    }
    /**
     * Callback-named entry point that reaches the controller through SendProcessPurchase.
     */
    @Deprecated
    public void OnProcessPurchaseCallback(String uuid, String transactionId, String receipt)
    {
        SendProcessPurchase( uuid,  transactionId,  receipt);
    }
    @Deprecated
    @Override
    public void SendPurchaseFailed(String uuid, String error)
    {
        ChannelStoreManager.GetInstance().GetPaymentController().SendPurchaseFailed(uuid, error);
    }
    /**
     * Passes uuid and error unchanged to SendPurchaseFailed.
     */
    @Deprecated
    public void OnPurchaseFailedCallback( String uuid, String error)
    {
        SendPurchaseFailed( uuid,  error);
    }

    @Deprecated
    @Override
    public void SendRestore(String jsonData)
    {
        ChannelStoreManager.GetInstance().GetPaymentController().SendRestore(jsonData);
    }
    /**
     * Passes the restore JSON unchanged to SendRestore.
     */
    public void  OnRestoreCallback(String jsonData)
    {
        SendRestore(jsonData);
    }
    @Deprecated
    @Override
    public void SetEnvironment()
    {
        ChannelStoreManager.GetInstance().GetPaymentController().SetEnvironment();
    }
    @Deprecated
    @Override
    public void RestorePurchase()
    {
        ChannelStoreManager.GetInstance().GetPaymentController().RestorePurchase();
    }
    @Deprecated
    @Override
    public void SaveInventory()
    {
        ChannelStoreManager.GetInstance().GetPaymentController().SaveInventory();
    }
}
