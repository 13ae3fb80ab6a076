/*
 * Describes one leaderboard entry. order is read from the JSON key orderNum, and only the name and
 * the order have getters.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

public class LeaderboardTop {

    private String addTime;
    private int bookId;
    private int id;
    private int leaderboardId;
    @SerializedName("leaderboardName")
    private String leaderboardName;
    @SerializedName("orderNum")
    private int order;

    public String getLeaderboardName() {
        return leaderboardName;
    }

    public int getOrder() {
        return order;
    }
}
