/*
 * The result of a network request as a string map, delivered on success or on failure.
 */
package com.brineria.gameworks_payment_java.payment;

import java.util.Map;

public interface INetworkEventCallback {
    void OnSuccess(Map<String, String> result);

    void OnFail(Map<String, String> result);
}
