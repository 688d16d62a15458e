/*
 * Drives the payment channel SDK: initialize starts it and logs the channel plugin name, and each
 * lifecycle event calls the SDK's matching activity method.
 */
package com.valbevan.Kusoge.extensions;

import android.app.Activity;
import android.util.Log;

import com.brineria.gameworks_payment_java.ChannelStoreManager;
import com.brineria.gameworks_payment_java.Elysium;
import com.valbevan.Kusoge.GameExtManager;

public class ChannelExtensionFragment implements IExtensionFragment {

	public static final String TAG = "ChannelExtensionFragment";
	private Activity currentActivity;
	private GameExtManager parent;

	@Override
	public String getExtensionName() {
		return TAG;
	}

	public String getChannelPluginName()
	{
		return ChannelStoreManager.GetInstance().CHANNEL_NAME;
	}

	@Override
	public void bind(GameExtManager parent, Activity activity) {
		this.parent = parent;
		currentActivity = activity;
	}

	@Override
	public void initialize() {
		Elysium.Initalize(currentActivity);
		Elysium.EnableDebug(false);
		Elysium.FastSafeCheck();
		// Goes through getInstance, which works because getInstance stores the instance and this
		// field before calling initialize.
		Log.d("Game", GameExtManager.getInstance().getChannelExtensionFragment().getChannelPluginName());
	}

	@Override
	public void onStart() {
		// Unlike the ad and analytics extensions, these forwards do not check for a bound
		// activity.
		Elysium.onActivityStart();
	}

	@Override
	public void onStop() {
		Elysium.onActivityStop();
	}

	@Override
	public void onResume() {
		Elysium.onActivityResume();
	}

	@Override
	public void onPause() {
		Elysium.onActivityPause();
	}

	@Override
	public void onDestory() {
		Elysium.onActivityDestroy();
	}
}
