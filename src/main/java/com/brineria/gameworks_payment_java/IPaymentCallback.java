/*
 * Callbacks through which results reach the game, one method per message kind, each carrying its
 * whole payload as a single string.
 */
package com.brineria.gameworks_payment_java;

/**
 * The game's side of the payment messages; each message is one comma separated or JSON string.
 */
public interface IPaymentCallback {
    void OnPriceGetCallback(String msg);

    void OnProcessPurchaseCallback(String msg);

    void OnPurchaseFailedCallback(String msg);

    void OnRequestPurchaseCallback(String msg);

    void OnRestoreCallback(String msg);
}
