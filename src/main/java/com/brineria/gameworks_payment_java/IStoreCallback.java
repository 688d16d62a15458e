/*
 * Hooks a payment controller uses to report purchase, failure, request and restore results, all
 * passed as text.
 */
package com.brineria.gameworks_payment_java;

/**
 * What the store sends back to the game.
 */
public interface IStoreCallback {
    void SendProcessPurchase(String productId, String status, String itemList);

    void SendPurchaseFailed(String productId, String des);

    void SendRequestPurchase(String productId, String sku, String price, String extra);

    void SendRestore(String jsonList);
}
