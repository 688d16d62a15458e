/*
 * Wraps the ad SDK for one activity: it initializes the SDK, routes its show callbacks, and shows
 * banner, interstitial and rewarded video ads. A flag set by showVideoAd decides whether a later
 * close or failure reaches the caller's reward callback. initialize also fetches a remote config
 * whose cfg_show_rate value replaces InstServerCount.
 */
package com.valbevan.Kusoge.extensions;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;

import com.brineria.gameworks_adsdk.gwadsdkcore.GWADBox;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;
import com.brineria.gameworks_adsdk.utils.GLog;
import com.valbevan.Kusoge.GameExtManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdExtensionFragment implements IExtensionFragment {

	public static final String TAG = "AdExtensionFragment";
	private Activity currentActivity;
	private GameExtManager parent;
	/**
	 * Stays 4 unless the remote config arrives and its cfg_show_rate parses as an int; it is
	 * written from the request thread.
	 */
	public int InstServerCount = 4;
	private IMovieRewardCallback moviecallback;

	@Override
	public String getExtensionName() {
		return TAG;
	}

	@Override
	public void bind(GameExtManager parent, Activity activity) {
		this.parent = parent;
		currentActivity = activity;
	}

	private void onGWADADClickCallback(String ADType) {
	}

	/**
	 * A close ends a video started by showVideoAd, and the caller gets onShowSuccess on close, not
	 * when the ad starts. After showInterstitial the flag is false, so that close reaches no
	 * callback.
	 */
	private void onGWADADCloseCallback(String ADType) {
		GLog.Log("onShowSuccessCallback:" + ADType);
		if (isInMovieAd && moviecallback != null)
			moviecallback.onShowSuccess();
		isInMovieAd = false;
	}

	/**
	 * Failure clears the flag too, so each showVideoAd leads to at most one of onShowSuccess or
	 * onShowFail.
	 */
	private void onGWADShowFailedCallback(String ADType, String reason) {
		GLog.Log("onShowFailedCallback:" + ADType + "," + reason);
		if (isInMovieAd && moviecallback != null)
			moviecallback.onShowFail();
		isInMovieAd = false;
	}

	private void onGWADShowSuccessCallback(String ADType) {
		GLog.Log("onShowSuccessCallback:" + ADType);
	}

	private void onGWADBannerCloseCallback(String ADType) {
		GLog.Log("onBannerCloseCallback:" + ADType);
	}

	private void onGWADBannerErrorCallback(String ADType) {
		GLog.Log("onBannerErrorCallback:" + ADType);
	}

	private void onGWADBannerShowCallback(String ADType) {
		GLog.Log("onBannerShowCallback:" + ADType);
	}
	// End Ad Callbacks.

	// 从服务器拉取广告配置，读取 cfg_show_rate
    private void fetchAdConfig() {
		// The query carries the platform "android", this app's package name and the channel name
		// from the analytics extension.
		String url = String.format("https://www.adconfig.example/ads/?p=%s&b=%s&f=json&c=%s",
				"android",
				currentActivity.getPackageName(),
				parent.getAnalyticsExtensionFragment().getChannelName());

		// A failed request is ignored, leaving InstServerCount at its current value.
		GameExtManager.getUrlRequest(url, new INetworkFetchCallback() {
			@Override
			public void OnSuccess(Map<String, String> result) {
				onAdConfigFetched(result.get("result"));
			}
			@Override
			public void OnFail(Map<String, String> result) {

			}
		});
    }

	/**
	 * Runs on the request thread. Example: {"cfg_show_rate":"3"} sets InstServerCount to 3. A
	 * missing key or bad JSON is caught below; a non-numeric value throws NumberFormatException
	 * out to getUrlRequest, which then calls the empty OnFail, so the count is unchanged either
	 * way.
	 */
	private void onAdConfigFetched(String configJson){
		try{
			JSONObject object = new JSONObject(configJson);
			String cfg_show_rate = object.getString("cfg_show_rate");
			GLog.Log(String.format("[fetch ad config] cfg_show_rate, %s", cfg_show_rate));
			InstServerCount = Integer.parseInt(cfg_show_rate);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void initialize() {
		/*
		 * Initialize your Ads here.
		 */
		GWADBox.initialize(currentActivity);
		GWADBox.setAdListener(new IGameworksADShowListener() {
			@Override
			public void onADClick(String ADType) {
				onGWADADClickCallback(ADType);
			}

			@Override
			public void onADClose(String ADType) {
				onGWADADCloseCallback(ADType);
			}

			@Override
			public void onADComplete(String ADType) {
			}

			@Override
			public void onShowFailed(String ADType, String reason) {
				onGWADShowFailedCallback(ADType, reason);
			}

			@Override
			public void onShowSuccess(String ADType) {
				onGWADShowSuccessCallback(ADType);
			}
		});

		GWADBox.setBannerLayoutGravity(Gravity.BOTTOM);

		// banner回调事件暂不处理
		GWADBox.setBannerListener(new IGameworksADBannerListener() {
			@Override
			public void onBannerClose(String platform) {
			}

			@Override
			public void onBannerError(String platform) {
			}

			@Override
			public void onBannerLoaded(String platform) {
			}

			@Override
			public void onBannerShow(String platform) {
			}
		});

		fetchAdConfig();
	}

	@Override
	public void onStart() {
		// Each lifecycle forward is skipped until bind has set the activity.
		if (currentActivity != null) {
			GWADBox.onStart(currentActivity);
		}
	}

	@Override
	public void onStop() {
		if (currentActivity != null) {
			GWADBox.onStop(currentActivity);
		}
	}

	@Override
	public void onResume() {
		if (currentActivity != null) {
			GWADBox.onResume(currentActivity);
		}
	}

	@Override
	public void onPause() {
		if (currentActivity != null) {
			GWADBox.onPause(currentActivity);
		}
	}

	@Override
	public void onDestory() {
		if (currentActivity != null) {
			GWADBox.onDestroy(currentActivity);
		}
	}

	/*
	*     是否可播放激励视频
	*/
	public boolean isRewardPrepared() {
		// Only connectivity is checked: true once any network reports CONNECTED, false when the
		// service or the list is missing or none is connected.
		ConnectivityManager connectivityManager =
				(ConnectivityManager) currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		} else {
			NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
			if (networkInfo != null) {
				for (int i = 0; i < networkInfo.length; i++) {
					if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
			return false;
		}
	}

	/*
	 * 激励视频,底层的AD SDK加载广告
	 */
	public void loadAd() {

	}
	public void hideBannerAd() {
		GWADBox.hideBannerAd(currentActivity);
	}

	public void setBannerLayoutGravity(int gravity) {
		GWADBox.setBannerLayoutGravity(gravity);
	}

	public void showBannerAd() {
		GWADBox.showBannerAd(currentActivity);
	}

	/*
	* 展示插屏广告
	*/
	public void showInterstitial() {
		// Clears the flag so this interstitial's close or failure does not reach an earlier
		// video's callback.
		isInMovieAd = false;
		GWADBox.showInterstitialAd(currentActivity);
	}
	private boolean isInMovieAd = false;
	/*
	* 播放激励视频
	*/
	public void showVideoAd(IMovieRewardCallback c) {
		// The callback is kept after use; the flag alone decides whether a close or failure
		// reaches it.
		moviecallback = c;
		isInMovieAd = true;
		GWADBox.showVideoAd(currentActivity);
	}
}
