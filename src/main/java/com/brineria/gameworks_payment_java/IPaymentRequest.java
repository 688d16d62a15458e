/*
 * Requests the game makes of the payment side; Initalize takes the IPaymentCallback, which is the
 * game's side of the messages.
 */
package com.brineria.gameworks_payment_java;

/**
 * What the game asks of the store.
 */
public interface IPaymentRequest {
    String GetFakeDeviceCRC();

    void Initalize(IPaymentCallback callback);

    void PurchaseItem(String productID, String orderID, String completionInfo, boolean isLockedIAPPage);

    void SetEnvironment();

    void RestorePurchase();

    void SaveInventory();
}
