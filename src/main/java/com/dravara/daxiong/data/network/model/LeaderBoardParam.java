/*
 * Read-only holder with no setters or constructor, so its fields are set only when the JSON is
 * deserialised into it.
 */
package com.dravara.daxiong.data.network.model;

/**
 * One tab of a leaderboard module, from the JSON string Module.getLeaderboardParam():
 * [{"title":"热度榜","type":"8","gender":0}, ...]. type is the ranking id that
 * book/v1.6/getLeaderboardBook takes as id, gender its sex (0 all, 1 male, 2 female).
 */
public class LeaderBoardParam {

    private String title;
    private String type;
    /**
     * Keeps the JSON number as given; nothing here limits it to 0, 1 or 2.
     */
    private int gender;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getGender() {
        return gender;
    }
}
