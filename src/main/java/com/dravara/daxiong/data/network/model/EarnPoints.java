/*
 * Holds the result of earning points: the new point total and a status, both kept as the strings
 * the JSON sends, so callers parse any number themselves.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

public class EarnPoints  extends BaseBean{

    @SerializedName("currentPoints")
    private String currentPoints;
    @SerializedName("status")
    private String status;

    public String getCurrentPoints() {
        return currentPoints;
    }

    public String getStatus() {
        return status;
    }

    public void setCurrentPoints(String currentPoints) {
        this.currentPoints = currentPoints;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
