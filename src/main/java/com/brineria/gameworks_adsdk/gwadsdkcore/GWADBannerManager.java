/*
 * Attaches views to, and detaches them from, the layout that holds an activity's content, through
 * one lazily created shared instance. Both calls change the view tree, so they belong on the main
 * thread.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts banner views on, and takes them off, the activity's content root.
 */
public class GWADBannerManager {
    private static GWADBannerManager instance;

    public static synchronized GWADBannerManager GetInstance() {
        if (instance == null) {
            instance = new GWADBannerManager();
        }
        return instance;
    }

    public void addViewToRoot(Activity activity, View view, FrameLayout.LayoutParams params) {
        contentRoot(activity).addView(view, params);
    }

    public void removeViewFromRoot(Activity activity, View view) {
        contentRoot(activity).removeView(view);
    }

    private static ViewGroup contentRoot(Activity activity) {
        // The cast holds because the framework's content container is a ViewGroup.
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }
}
