/*
 * Contract each extension meets: bind supplies the manager and activity, then initialize runs,
 * then come the lifecycle calls the manager forwards.
 */
package com.valbevan.Kusoge.extensions;

import android.app.Activity;

import com.valbevan.Kusoge.GameExtManager;

public interface IExtensionFragment {

	String getExtensionName();

	void bind(GameExtManager parent, Activity activity);

	void initialize();

	void onStart();

	void onStop();

	void onResume();

	void onPause();

	void onDestory();
}
