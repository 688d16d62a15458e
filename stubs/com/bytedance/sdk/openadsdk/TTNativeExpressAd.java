// Stand-in for the Pangle ad SDK: an express (banner) ad rendered as a plain coloured placeholder
// view (the ad network can't be reached here).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class TTNativeExpressAd {
    private final View view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private boolean destroyed;

    TTNativeExpressAd(Context context, float width, float height) {
        view = new View(context);
        view.setBackgroundColor(Color.rgb(255, 140, 0));
        this.width = width;
        this.height = height;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /**
     * Ignored here, so no carousel runs.
     */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    /**
     * Render always succeeds on the next main-looper turn and then reports the ad shown; destroy
     * or a null listener, checked before each callback, silences it.
     */
    public void render() {
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                listener.onRenderSuccess(view, width, height);
                if (destroyed || listener == null) {
                    return;
                }
                listener.onAdShow(view, 0);
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void destroy() {
        destroyed = true;
    }
}
