// Stand-in for the Sigmob ad SDK: the ad service can't be reached here, so this is a small local replacement.
package com.sigmob.windad;

import java.util.Map;

public class WindAdRequest {
    private final String placementId;

    // Only the placement id is used by this stand-in; user id and options are not kept.
    public WindAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
