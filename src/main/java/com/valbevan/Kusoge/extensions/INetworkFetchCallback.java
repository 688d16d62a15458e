/*
 * Outcome of getUrlRequest, called on its worker thread with "result" and "code" entries.
 */
package com.valbevan.Kusoge.extensions;

import java.util.Map;

public interface INetworkFetchCallback{
	void OnSuccess(Map<String, String> result);
	void OnFail(Map<String, String> result);
}
