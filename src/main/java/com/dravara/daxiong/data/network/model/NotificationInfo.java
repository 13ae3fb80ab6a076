/*
 * Holds one notification's content, count and time as read from JSON, plus a typeName that carries
 * no @SerializedName.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

public class NotificationInfo extends BaseBean{

    @SerializedName("content")
    private String content;
    @SerializedName("num")
    private int num;
    @SerializedName("time")
    private String time;

    /**
     * With no annotation, Gson's default naming maps this field only from a JSON key spelled
     * exactly "typeName". Otherwise it stays null until setTypeName is called.
     */
    private String typeName;

    public String getContent() {
        return content;
    }

    public int getNum() {
        return num;
    }

    public String getTime() {
        return time;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
