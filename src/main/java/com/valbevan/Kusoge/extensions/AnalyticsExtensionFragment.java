/*
 * Sets up the game tracker from a JSON asset and supplies the channel name that the ad extension
 * reads. initialize posts its work to the UI thread, where it reads the config, starts the tracker
 * with app ID, channel ID and version name, and registers a device-based user. Of the lifecycle
 * calls only onResume and onStop reach the tracker; permission results come in from the activity.
 */
package com.valbevan.Kusoge.extensions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.brineria.gameworks_adsdk.utils.FrameworkUtils;
import com.brineria.gwjniutils.gwcoreutils.GWCoreUtils;
import com.valbevan.Kusoge.GameExtManager;
import com.xindong.tyrantdb.TyrantdbGameTracker;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsExtensionFragment implements
		IExtensionFragment,
        ActivityCompat.OnRequestPermissionsResultCallback{

	public static final String TAG = "AnalyticsExtensionFragment";
	private Activity currentActivity;
	private GameExtManager parent;
	private static final String TAG_TapDB_Tracker_AppID = "TapDB_Tracker_AppID";
	private static final String TAG_TapDB_Tracker_ChannelID = "TapDB_Tracker_ChannelID";
	private Map<String,String> configMap = new HashMap<String,String>();
	private static final String configName = "TapdbConf.json";
	/**
	 * Default channel, replaced in initialize by whatever the config map holds for the channel ID
	 * key.
	 */
	private String ChannelName = "pujia8";
	@Override
	public String getExtensionName() {
		return TAG;
	}

	public String getChannelName()
	{
		return this.ChannelName;
	}

	@Override
	public void bind(GameExtManager parent, Activity activity) {
		this.parent = parent;
		currentActivity = activity;
	}

	@Override
	public void initialize() {
		// runOnUiThread runs at once when called on the UI thread, so from onCreate the channel
		// name is set before the ad extension reads it; from another thread the work is queued.
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				readConfig();
				ChannelName = configMap.get(TAG_TapDB_Tracker_ChannelID);
				TyrantdbGameTracker.init(currentActivity,
						configMap.get(TAG_TapDB_Tracker_AppID),
						configMap.get(TAG_TapDB_Tracker_ChannelID),
						getVersionName(currentActivity),
						true);

				// The ID is "android" followed by the device CRC and is passed as both the user ID
				// and the user name.
				String userID = "android"+ GWCoreUtils.getDeviceCRC();
				TyrantdbGameTracker.setUser(
						userID,
						TyrantdbGameTracker.TGTUserType.TGTTypeRegistered,
						TyrantdbGameTracker.TGTUserSex.TGTSexMale,
						0,
						userID);
				TyrantdbGameTracker.setLevel(1);
				TyrantdbGameTracker.setServer("Android");
			}
		});
	}

	private void readConfig(){
		String jsonStr = FrameworkUtils.ReadTextFileFromAssets(currentActivity, configName);
		configMap = FrameworkUtils.JsonMapConverter(jsonStr);
	}

	/**
	 * Falls back to "0.0" when the version name is null, empty or cannot be read.
	 */
	private static String getVersionName(Activity ctx){
		String version = "0.0";
		try {
			PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			version = info.versionName;
			if(version == null || version.length() == 0)
			{
				version = "0.0";
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return version;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
		if(currentActivity != null)
		{
			TyrantdbGameTracker.onStop(currentActivity);
		}
	}

	@Override
	public void onResume() {
		if(currentActivity != null)
		{
			TyrantdbGameTracker.onResume(currentActivity);
		}
    }

	@Override
	public void onPause() {
	}

	@Override
	public void onDestory() {
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        TyrantdbGameTracker.onRequestPermissionsResult(requestCode,permissions, grantResults);
    }
}
