/*
 * Holds one content module as the server describes it: its display kind, list style, tap action,
 * shown metric, title and parameter strings. It also holds the int constants those fields are
 * compared against. Fields are filled through the setters or by reflection and read back through
 * plain getters. Only isShowComments derives a value instead of returning a field.
 */
package com.dravara.daxiong.data.network.model;

import com.dravara.common.bean.BaseBean;

public class Module extends BaseBean{
    /**书籍列表类型*/
    public static final int STYLE_TYPE_3 = 13;
    /**
     * With STYLE_TYPE_3 above, these run from 13 to 18, so each value is 10 plus the digit in its
     * name. A styleType outside 13–18 matches none of them.
     */
    public static final int STYLE_TYPE_4 = 14;
    public static final int STYLE_TYPE_5 = 15;
    public static final int STYLE_TYPE_6 = 16;
    public static final int STYLE_TYPE_7 = 17;
    public static final int STYLE_TYPE_8 = 18;
    private static final int BASE_STYLE_TYPE = 10;

    /**模块显示类型*/
    public static final int MODEL_TYPE_RECOMMEND = 1;
    /**
     * modelType is a plain int, so a server value outside 1–6 is stored as is and matches no
     * MODEL_TYPE constant.
     */
    public static final int MODEL_TYPE_LIST = 2;
    /**排行榜*/
    public static final int MODEL_TYPE_LEADERBOARD = 3;
    /**视频资讯*/
    public static final int MODEL_TYPE_VIDEO = 4;
    public static final int MODEL_TYPE_READ_PREF = 5;
    public static final int MODEL_TYPE_FLOW = 6;

    /**跳转类型*/
    public static final int ACTION_NONE = 0;//无
    /**
     * These values 0, 1 and 2 match the ones listed in the note on the type field.
     */
    public static final int ACTION_MORE = 1;//区块更多
    public static final int ACTION_REFRESH = 2;//区块刷新

    /**显示类型 0-不显示 1-热度 2-评分 3-阅读量*/
    public static final int SHOW_NONE = 0;
    /**
     * showType is matched against SHOW_* values 0–3. A field that the parser never sets keeps
     * Java's int default of 0, which equals SHOW_NONE.
     */
    public static final int SHOW_HOTVOLUME = 1;
    public static final int SHOW_SCORE = 2;
    public static final int SHOW_READVOLUME = 3;

    /**默认的模块排序*/
    private int order;
    /**动作 type 1为区块更多 为2时区块刷新 为0时不触发事件*/
    private int type;
    /**动作类型*/
    private int actType;
    /**模块类型 1:书籍推荐 2:书籍列表*/
    private int modelType;
    /**展示样式，见 STYLE_TYPE_* */
    private int styleType;
    /**显示的type，见 SHOW_* */
    private int showType;
    /** 参数 */
    private String param;
    /**模块标题*/
    private String title;
    /**模块id*/
    private int id;
    /**排行参数*/
    private String leaderboardParam;
    /**是否显示评论数量，"1" 为显示*/
    private String commentState;

    public int getActType() {
        return actType;
    }

    public String getCommentState() {
        return commentState;
    }

    public int getId() {
        return id;
    }

    public String getLeaderboardParam() {
        return leaderboardParam;
    }

    public int getModelType() {
        return modelType;
    }

    public int getOrder() {
        return order;
    }

    public String getParam() {
        return param;
    }

    public int getShowType() {
        return showType;
    }

    public int getStyleType() {
        return styleType;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Calling equals on the literal means a null commentState gives false instead of throwing.
     * Only the exact string "1" yields true, so "0", "", " 1" or "true" all give false.
     */
    public boolean isShowComments(){
        return "1".equals(commentState);
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    public void setCommentState(String commentState) {
        this.commentState = commentState;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeaderboardParam(String leaderboardParam) {
        this.leaderboardParam = leaderboardParam;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Builds a debug string with the fields in a fixed order. A null string prints inside its
     * quotes, e.g. title='null'.
     */
    @Override
    public String toString() {
        return "Module{" +
                "actType=" + actType +
                ", id=" + id +
                ", modelType=" + modelType +
                ", order=" + order +
                ", param='" + param + '\'' +
                ", showType=" + showType +
                ", styleType=" + styleType +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", leaderboardParam=" + leaderboardParam +
                '}';
    }
}
