// Stand-in for the Pangle ad SDK: dislike callback type (the ad network can't be reached here).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onCancel();

        void onSelected(int position, String value);
    }
}
