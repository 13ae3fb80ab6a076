/*
 * Carries the result of a share action: the current points and the share count. Both are kept as
 * Strings exactly as the JSON sends them, so callers must parse them before doing arithmetic, and
 * a null or non-numeric value must be handled then.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

public class ShareResponse {

    @SerializedName("currentPoints")
    private String currentPoints;
    @SerializedName("shareCount")
    private String shareCount;

    public String getCurrentPoints() {
        return currentPoints;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setCurrentPoints(String currentPoints) {
        this.currentPoints = currentPoints;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }
}
