/*
 * Holds a daily task summary with integer dailyPoints and dailyShares read from JSON keys of the
 * same names. It also nests a ShareRecord type for share results, whose point and count values
 * arrive as strings.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

public class DailyTask  extends BaseBean{


    @SerializedName("dailyPoints")
    private int dailyPoints;
    @SerializedName("dailyShares")
    private int dailyShares;
    public int getDailyPoints() {
        return dailyPoints;
    }

    public int getDailyShares() {
        return dailyShares;
    }

    public void setDailyPoints(int dailyPoints) {
        this.dailyPoints = dailyPoints;

    }

    public void setDailyShares(int dailyShares) {
        this.dailyShares = dailyShares;
    }


    /**
     * ShareRecord is an inner class, not a static one, so creating it with new needs an enclosing
     * DailyTask instance; none of its methods read the outer fields.
     */
    public class ShareRecord
    {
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
}
