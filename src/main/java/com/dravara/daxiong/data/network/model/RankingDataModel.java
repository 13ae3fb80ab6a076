/*
 * Describes one ranking entry: id, image address, introduction, name and a param string. Some JSON
 * keys differ from the field names, such as img filling imgUrl. Implementing Serializable lets the
 * object pass through Java serialization as a whole.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

import java.io.Serializable;

public class RankingDataModel extends BaseBean implements Serializable{

    @SerializedName("id")
    private int id;
    @SerializedName("img")
    private String imgUrl;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("name")
    private String name;
    @SerializedName("param")
    private String param;

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Lists four fields and labels the image by its Java name imgUrl, not by the JSON key img.
     * Null strings print inside their quotes.
     */
    @Override
    public String toString() {
        return "RankingDataModel{" +
                "id=" + id +
                ", imgUrl='" + imgUrl + '\'' +
                ", introduction='" + introduction + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

}
