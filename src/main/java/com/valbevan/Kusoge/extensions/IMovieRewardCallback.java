/*
 * Rewarded video outcome: success when the ad closes, fail when showing fails.
 */
package com.valbevan.Kusoge.extensions;

public interface IMovieRewardCallback {
	void onShowSuccess();
	void onShowFail();
}
