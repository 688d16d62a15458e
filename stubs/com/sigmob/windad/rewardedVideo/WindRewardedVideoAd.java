// Stand-in for the Sigmob ad SDK: the ad service can't be reached here, so loads always succeed
// locally and "showing" an ad just reports start, end and a completed close.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd INSTANCE = new WindRewardedVideoAd();

    private final Set<String> readyPlacements = Collections.synchronizedSet(new HashSet<String>());
    private volatile WindRewardedVideoAdListener listener;

    private interface Callback {
        void call(WindRewardedVideoAdListener listener);
    }

    public static WindRewardedVideoAd sharedInstance() {
        return INSTANCE;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(WindAdRequest request) {
        final String pid = request.getPlacementId();
        if (TextUtils.isEmpty(pid)) {
            post(new Callback() {
                @Override
                public void call(WindRewardedVideoAdListener l) {
                    l.onVideoAdLoadError(new WindAdError(-1, "placement id is empty"), pid);
                }
            });
            return;
        }
        // The ad becomes ready when the load finishes, i.e. when the posted callback runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                readyPlacements.add(pid);
            }
        });
        post(new Callback() {
            @Override
            public void call(WindRewardedVideoAdListener l) {
                l.onVideoAdLoadSuccess(pid);
            }
        });
        post(new Callback() {
            @Override
            public void call(WindRewardedVideoAdListener l) {
                l.onVideoAdPreLoadSuccess(pid);
            }
        });
    }

    public boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    public void show(Activity activity, WindAdRequest request) {
        final String pid = request.getPlacementId();
        // The player needs a live activity to start from.
        if (activity.isDestroyed() || !readyPlacements.remove(pid)) {
            post(new Callback() {
                @Override
                public void call(WindRewardedVideoAdListener l) {
                    l.onVideoAdPlayError(new WindAdError(-2, "ad not ready or activity destroyed"), pid);
                }
            });
            return;
        }
        post(new Callback() {
            @Override
            public void call(WindRewardedVideoAdListener l) {
                l.onVideoAdPlayStart(pid);
            }
        });
        post(new Callback() {
            @Override
            public void call(WindRewardedVideoAdListener l) {
                l.onVideoAdPlayEnd(pid);
            }
        });
        post(new Callback() {
            @Override
            public void call(WindRewardedVideoAdListener l) {
                l.onVideoAdClosed(new WindRewardInfo(true), pid);
            }
        });
    }

    // Runs the callback later on the main thread with whichever listener is set at that time.
    private void post(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                WindRewardedVideoAdListener l = listener;
                if (l != null) {
                    callback.call(l);
                }
            }
        });
    }
}
