/*
 * Keeps one manager fragment per bound activity, builds the analytics, channel and ad extensions
 * for it, and passes that activity's lifecycle events on to them. The activity calls bindActivity
 * and then getInstance, which attaches the manager to the activity and binds and initializes each
 * extension in turn. The static activity reference is shared by getInstance, showAlertDialog and
 * the extensions' bind. getUrlRequest is a standalone helper that runs a GET on its own thread and
 * reports the outcome through a callback.
 */
package com.valbevan.Kusoge;

import android.app.Activity;
import android.app.Fragment;
import android.util.Log;
import android.view.View;

import com.brineria.gameworks_adsdk.utils.FrameworkUtils;
import com.brineria.gwjniutils.gwcoreutils.ui.MaterialDialog;
import com.valbevan.Kusoge.extensions.AdExtensionFragment;
import com.valbevan.Kusoge.extensions.AnalyticsExtensionFragment;
import com.valbevan.Kusoge.extensions.ChannelExtensionFragment;
import com.valbevan.Kusoge.extensions.INetworkFetchCallback;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 扩展管理器
 * 在Activity的onCreate中，必须调用本类的bindActivity方法
 * 否则可能导致扩展无法初始化。
 */
public class GameExtManager extends Fragment {

	/**
	 * Created for the bound activity and dropped when another activity is bound, so a recreated
	 * activity gets its own extensions.
	 */
	private static GameExtManager instance = null;
	/**
	 * The activity the next getInstance builds for, and the activity showAlertDialog shows its
	 * dialog on.
	 */
	private static Activity currentActivity = null;

	/**
	 * Must run before the first getInstance. Otherwise the instance is built without extensions,
	 * and a later bind of the same activity does not add them, because instance is already non-null.
	 */
	public static void bindActivity(Activity activity) {
		// Compared by reference, so rebinding the same activity keeps the current instance and its
		// extensions.
		if (activity != currentActivity) instance = null;
		currentActivity = activity;
	}

	/**
	 * 获取GameworksExtensionManager单例
	 *
	 * @return 单例
	 */
	public static GameExtManager getInstance() {
		if (instance == null) {
			instance = new GameExtManager();
			if (currentActivity != null) {
				// commit is asynchronous, so this fragment's own onStart and later callbacks
				// arrive once the transaction runs, not during this call.
				currentActivity.getFragmentManager().beginTransaction().add(instance, "GWGameExtManager").commit();

				// Analytics is built first because the ad extension's initialize reads its channel
				// name to build the config URL.
				instance.analyticsExtensionFragment = new AnalyticsExtensionFragment();
				instance.analyticsExtensionFragment.bind(instance, currentActivity);
				instance.analyticsExtensionFragment.initialize();

				// The field is set before initialize because initialize looks itself up through
				// getInstance().getChannelExtensionFragment(), which already returns this
				// instance.
				instance.channelExtensionFragment = new ChannelExtensionFragment();
				instance.channelExtensionFragment.bind(instance, currentActivity);
				instance.channelExtensionFragment.initialize();

				instance.adExtensionFragment = new AdExtensionFragment();
				instance.adExtensionFragment.bind(instance, currentActivity);
				instance.adExtensionFragment.initialize();
			} else {
				// The instance is still stored and returned, but its three extension fields stay
				// null.
				Log.e("GameExtManager", "GameExtManager currentActivity is null, did you bind GameExtManager to cocos2dx activity ?");
			}
		}

		return instance;
	}

	/**
	 * 初始化GWGameExtManager，仅用于输出日志
	 */
	public void initialize() {
		Log.d("GameExtManager", "init GameExtManager Instance");
	}

	/**
	 * Each call starts a new thread and returns at once; the callback then runs on that thread,
	 * not the UI thread. Only HTTP 200 counts as success, with the body under "result" and
	 * "success" under "code". Any other status, say 404, gives result "404" and code
	 * "network_err"; an exception gives result "unknown". An exception thrown by OnSuccess is
	 * caught by the same handler, so OnFail then follows it.
	 */
	public static void getUrlRequest(final String url, final INetworkFetchCallback fetchCallback){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					URL adurl = new URL(url);
					HttpURLConnection conn = (HttpURLConnection)adurl.openConnection();
					conn.setRequestMethod("GET");
					// Only the connect step is limited, to 5000 ms.
					conn.setConnectTimeout(5 * 1000);
					int code = conn.getResponseCode();
					if (code == HttpURLConnection.HTTP_OK){
						final String result = FrameworkUtils.StreamToString(conn.getInputStream());
						Map<String, String> m = new HashMap<String, String>(){
							{
								put("result", result);
								put("code", "success");
							}
						};
						fetchCallback.OnSuccess(m);
					}else
					{
						final String result = String.format("%d", code);
						Map<String, String> m = new HashMap<String, String>(){
							{
								put("result", result);
								put("code", "network_err");
							}
						};
						fetchCallback.OnFail(m);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Map<String, String> m = new HashMap<String, String>(){
						{
							put("result", "unknown");
							put("code", "network_err");
						}
					};
					fetchCallback.OnFail(m);
				}
			}
		}).start();
	}

	/**
	 * Each lifecycle forward calls the extensions in the order ad, analytics, channel.
	 */
	public void onActivityPause() {
		this.getAdExtensionFragment().onPause();
		this.getAnalyticsExtensionFragment().onPause();
		this.getChannelExtensionFragment().onPause();
	}

	public void onActivityResume() {
		this.getAdExtensionFragment().onResume();
		this.getAnalyticsExtensionFragment().onResume();
		this.getChannelExtensionFragment().onResume();
	}

	public void onActivityStart() {
		this.getAdExtensionFragment().onStart();
		this.getAnalyticsExtensionFragment().onStart();
		this.getChannelExtensionFragment().onStart();
	}

	public void onActivityStop() {
		this.getAdExtensionFragment().onStop();
		this.getAnalyticsExtensionFragment().onStop();
		this.getChannelExtensionFragment().onStop();
	}

	public void onActivityDestory() {
		this.getAdExtensionFragment().onDestory();
		this.getAnalyticsExtensionFragment().onDestory();
		this.getChannelExtensionFragment().onDestory();
	}

	// Attached to the bound activity by getInstance, this fragment hands the activity's lifecycle
	// on to the extensions. A copy that Android restores into a recreated activity, or one left on
	// an activity that is no longer bound, is not the instance and forwards nothing.
	@Override
	public void onStart() {
		super.onStart();
		if (this == instance) onActivityStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (this == instance) onActivityResume();
	}

	@Override
	public void onPause() {
		// On the way down the extensions run before the framework's own handling; in onStart and
		// onResume they run after super.
		if (this == instance) onActivityPause();
		super.onPause();
	}

	@Override
	public void onStop() {
		if (this == instance) onActivityStop();
		super.onStop();
	}

	@Override
	public void onDestroy() {
		if (this == instance) onActivityDestory();
		super.onDestroy();
	}

	/**
	 * Set only by getInstance while an activity is bound; null otherwise, as are the two fields
	 * below.
	 */
	private AnalyticsExtensionFragment analyticsExtensionFragment;

	public AnalyticsExtensionFragment getAnalyticsExtensionFragment() {
		return analyticsExtensionFragment;
	}

	private ChannelExtensionFragment channelExtensionFragment;

	public ChannelExtensionFragment getChannelExtensionFragment() {
		return channelExtensionFragment;
	}

	private AdExtensionFragment adExtensionFragment;

	public AdExtensionFragment getAdExtensionFragment() {
		return adExtensionFragment;
	}

	/**
	 * The dialog is built and shown on the bound activity's UI thread, so this may be called from
	 * any thread; its single OK button only dismisses it.
	 */
	public void showAlertDialog(final String pTitle, final String pDesc)
	{
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final MaterialDialog tdialog = new MaterialDialog(currentActivity)
						.setTitle(pTitle)
						.setMessage(pDesc);

				tdialog.setNegativeButton("OK", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tdialog.dismiss();
					}
				});

				tdialog.show();
			}
		});

	}
}
